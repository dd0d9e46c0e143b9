/*
 * Adds an owner's id, name and avatar to a collection, parsed from up to four JSON objects or
 * restored from a Parcel. The three JSON constructors fill both parts, the owner only, or the
 * collection only. The part not read keeps null strings, zero counts and false flags.
 */
package core.lite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.RecommendedCollectionModelCreator;

public class RecommendedCollectionModel extends CollectionModel {
    public String ownerName;
    public String ownerId;
    public String avatarUrl;
    private boolean hasCustomAvatar;

    /**
     * Uses the collection constructor without the downloads count, so downloadsCount stays 0.
     * author gives the id, name and avatar flag, and avatars gives the avatar link.
     */
    public RecommendedCollectionModel(JSONObject collection, JSONObject author, JSONObject urls, JSONObject avatars) throws JSONException {
        super(collection, urls, (byte) 0);
        this.ownerId = author.getString("id");
        this.ownerName = author.getString("name");
        this.avatarUrl = avatars.getString("avatar");
        this.hasCustomAvatar = author.getBoolean("hasCustomAvatar");
    }

    // Owner data only
    public RecommendedCollectionModel(JSONObject author, JSONObject avatars) throws JSONException {
        this.ownerId = author.getString("id");
        this.ownerName = author.getString("name");
        this.avatarUrl = avatars.getString("avatar");
        this.hasCustomAvatar = author.getBoolean("hasCustomAvatar");
    }

    // Collection data only
    public RecommendedCollectionModel(JSONObject collection, JSONObject urls, byte dummy) throws JSONException {
        // The byte argument only selects the overload; owner fields stay null and the avatar flag
        // stays false.
        super(collection, urls, (byte) 0);
    }

    public RecommendedCollectionModel () {
        super();
    }

    // Parcel Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Owner fields follow all CollectionModel fields, in the order the Parcel constructor
        // reads them back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.ownerId);
        dest.writeString(this.ownerName);
        dest.writeString(this.avatarUrl);
        dest.writeByte(this.hasCustomAvatar ? (byte) 1 : (byte) 0);
    }

    public RecommendedCollectionModel(Parcel in) {
        super(in);
        this.ownerId = in.readString();
        this.ownerName = in.readString();
        this.avatarUrl = in.readString();
        this.hasCustomAvatar = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RecommendedCollectionModel> CREATOR = new RecommendedCollectionModelCreator();
}
