/*
 * Adds collection and owner fields, read from the same JSON object as the file itself, and appends
 * them to the file's parcel data.
 */
package core.lite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.FileSearchModelCreator;

public class FileSearchModel extends FileModel {
    private String collectionName;
    private int collectionNumber;

    public FileSearchModel(JSONObject file) throws JSONException {
        super(file);
        // collectionId is read twice: as an int for collectionNumber and as a string for the
        // inherited collectionId, so it must be a number or numeric text.
        this.collectionNumber = file.getInt("collectionId");
        this.collectionName = file.getString("collectionName");
        this.userId = file.getString("userId");
        this.collectionId = file.getString("collectionId");
    }

    // Parcel Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name and number follow the ten inherited fields, in the order the Parcel constructor
        // reads them back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.collectionName);
        dest.writeInt(this.collectionNumber);
    }

    public FileSearchModel(Parcel in) {
        super(in);
        this.collectionName = in.readString();
        this.collectionNumber = in.readInt();
    }

    public static final Parcelable.Creator<FileSearchModel> CREATOR = new FileSearchModelCreator();
}
