/*
 * Holds one remote file's metadata, parsed from a JSON object with a nested urls object or moved
 * between components as a Parcel. The JSON constructor leaves userId and collectionId unset, and
 * subclasses fill them. Subclasses append their parcel fields after this class's ten.
 */
package core.lite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.FileModelCreator;

public class FileModel implements Parcelable {
    public String streamUrl;
    public String shareUrl;
    public int fileId;
    public String extension;
    public String name;
    public String thumbnailUrl;

    public String userId;
    public long size;
    public String collectionId;
    public String mediaType;

    /**
     * Reads id, name, extension, size and mediaType from the top level and the three links from
     * urls. A missing key or wrong type throws JSONException.
     */
    public FileModel(JSONObject file) throws JSONException {
        this.fileId = file.getInt("id");
        this.name = file.getString("name");
        this.extension = file.getString("extension");
        this.size = file.getLong("size");
        this.mediaType = file.getString("mediaType");

        JSONObject url_object = file.getJSONObject("urls");
        String temp_thumbnail = url_object.getString("thumbnail");
        // The literal text "null" is mapped to a Java null, so a thumbnail given as that text
        // reads as absent.
        this.thumbnailUrl = (temp_thumbnail != null && temp_thumbnail.equals("null")) ? null : temp_thumbnail;
        this.streamUrl = url_object.getString("stream");
        this.shareUrl = url_object.getString("share");
    }

    public FileModel() {
    }

    // Parcel Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read order must match: fileId, userId, collectionId, name, extension, size,
        // mediaType, then the three URLs.
        dest.writeInt(this.fileId);

        dest.writeString(this.userId);
        dest.writeString(this.collectionId);
        dest.writeString(this.name);
        dest.writeString(this.extension);
        dest.writeLong(this.size);
        dest.writeString(this.mediaType);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.streamUrl);
        dest.writeString(this.shareUrl);
    }

    public FileModel(Parcel in) {
        this.fileId = in.readInt();
        this.userId = in.readString();
        this.collectionId = in.readString();
        this.name = in.readString();
        this.extension = in.readString();
        this.size = in.readLong();
        this.mediaType = in.readString();
        this.thumbnailUrl = in.readString();
        this.streamUrl = in.readString();
        this.shareUrl = in.readString();
    }

    public static final Parcelable.Creator<FileModel> CREATOR = new FileModelCreator();
}
