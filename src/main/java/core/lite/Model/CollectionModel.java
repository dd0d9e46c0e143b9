/*
 * Holds one collection's display data, built from two JSON objects (the collection itself and its
 * URLs) or rebuilt from a Parcel. The Parcel writer and the Parcel constructor must keep the same
 * field order, and subclasses append their own fields after these.
 */
package core.lite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.CollectionModelCreator;

public class CollectionModel implements Parcelable {
    public String id;
    public String coverPhoto;
    public String share;
    public String name;
    public int filesCount;
    public int downloadsCount;
    public boolean hasCustomCoverPhoto;

    /**
     * The collection object supplies id, name, counts and the cover flag; urls supplies the cover
     * photo and share links. A missing key or wrong type throws JSONException.
     */
    public CollectionModel (JSONObject collection, JSONObject urls) throws JSONException {
        this.id = collection.getString("id");
        this.coverPhoto = urls.getString("coverPhoto");
        this.share = urls.getString("share");
        this.name = collection.getString("name");
        this.filesCount = collection.getInt("filesCount");
        this.downloadsCount = collection.getInt("downloadsCount");
        this.hasCustomCoverPhoto = collection.getBoolean("hasCustomCoverPhoto");
    }

    // Same as above, without the downloads count
    public CollectionModel (JSONObject collection, JSONObject urls, byte dummy) throws JSONException {
        // The byte argument only selects this overload; downloadsCount keeps its default of 0.
        this.id = collection.getString("id");
        this.coverPhoto = urls.getString("coverPhoto");
        this.share = urls.getString("share");
        this.name = collection.getString("name");
        this.filesCount = collection.getInt("filesCount");
        this.hasCustomCoverPhoto = collection.getBoolean("hasCustomCoverPhoto");
    }

    /**
     * Empty model with null strings, zero counts and a false flag; subclasses build on it.
     */
    public CollectionModel () {
    }

    // Parcel Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, coverPhoto, share, filesCount, downloadsCount, name, cover flag. The
        // Parcel constructor reads in exactly this order, and subclass fields follow.
        dest.writeString(this.id);
        dest.writeString(this.coverPhoto);
        dest.writeString(this.share);
        dest.writeInt(this.filesCount);
        dest.writeInt(this.downloadsCount);
        dest.writeString(this.name);
        // The boolean is stored as one byte, 1 for true; any non-zero byte reads back as true.
        dest.writeByte(this.hasCustomCoverPhoto ? (byte) 1 : (byte) 0);
    }

    public CollectionModel(Parcel in) {
        this.id = in.readString();
        this.coverPhoto = in.readString();
        this.share = in.readString();
        this.filesCount = in.readInt();
        this.downloadsCount = in.readInt();
        this.name = in.readString();
        this.hasCustomCoverPhoto = in.readByte() != 0;
    }

    public static final Creator<CollectionModel> CREATOR = new CollectionModelCreator();
}
