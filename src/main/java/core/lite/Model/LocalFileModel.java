/*
 * Extends a file with its on-device download record: status, storage path, source URL, local row
 * id and opened or selected flags. fromCursor and toContentValues map it to and from a database
 * row with the same column names, storing status as its numeric code. The Parcel form appends
 * these fields to the inherited ones and stores status by ordinal instead.
 */
package core.lite.Model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.LocalFileModelCreator;

public class LocalFileModel extends FileModel {
    public boolean wasOpened;
    public boolean selected;

    // Local File Data
    public DownloadStatus status;
    public String fileUrl;
    public String path;
    public int localId;
    public int revision;

    public LocalFileModel() {
    }

    /**
     * The path is joined directly, so it needs its own trailing separator. Path "/storage/Music/",
     * name "song" and extension "mp3" give "/storage/Music/song.mp3".
     */
    public final String getFullPath() {
        return this.path + this.name + "." + this.extension;
    }

    /**
     * Reads a row by column name, so every listed column must be present in the cursor; selected
     * and revision keep their defaults.
     */
    public static LocalFileModel fromCursor(Cursor cursor) {
        LocalFileModel model = new LocalFileModel();
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String fullPath = cursor.getString(cursor.getColumnIndex("path"));
        String extension = cursor.getString(cursor.getColumnIndex("extension"));
        int status_code = cursor.getInt(cursor.getColumnIndex("status"));
        String mediaType = cursor.getString(cursor.getColumnIndex("mediatype"));
        long size = cursor.getLong(cursor.getColumnIndex("size"));
        String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
        boolean wereOpened = 0 < cursor.getInt(cursor.getColumnIndex("were_opened"));
        int fileId = cursor.getInt(cursor.getColumnIndex("file_id"));
        String fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));

        model.extension = extension;
        model.name = name;

        // A linear search finds the constant whose code matches the stored number; an unknown code
        // leaves status null.
        DownloadStatus[] values = DownloadStatus.values();
        DownloadStatus fStatus = null;
        for (DownloadStatus status : values) {
            if (status.code == status_code) {
                fStatus = status;
                break;
            }
        }

        model.status = fStatus;
        model.mediaType = mediaType;
        // The stored text "null" is mapped back to a Java null thumbnail.
        model.thumbnailUrl = (thumb != null && thumb.equals("null")) ? null : thumb;
        model.size = size;
        model.wasOpened = wereOpened;
        model.fileId = fileId;
        model.localId = id;
        model.fileUrl = fileUrl;
        model.path = fullPath;

        return model;
    }

    /**
     * Copies only the file's identity and display fields. Status, path, stream, share and file
     * URLs, local id and flags keep their defaults, so the copy carries no download state.
     */
    public static LocalFileModel copyOf(LocalFileModel file) {
        LocalFileModel model = new LocalFileModel();
        model.extension  = file.extension;
        model.mediaType  = file.mediaType;
        model.size       = file.size;
        String thumb     = file.thumbnailUrl;
        model.thumbnailUrl = (thumb != null && thumb.equals("null")) ? null : thumb;

        model.fileId     = file.fileId;
        model.name       = file.name;

        return model;
    }

    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // The id is written only for a positive localId, so a model with localId 0 yields values
        // without an id column.
        if (this.localId > 0) values.put("id", this.localId);
        values.put("extension", this.extension);
        values.put("name", this.name);
        values.put("path", this.path);
        values.put("mediatype", this.mediaType);
        // status must be non-null here, since its code is read.
        values.put("status", this.status.code);
        values.put("size", this.size);
        values.put("thumb", this.thumbnailUrl);
        // fromCursor reads this column back as true when the stored int is above 0.
        values.put("were_opened", this.wasOpened);
        values.put("file_id", this.fileId);
        values.put("file_url", this.fileUrl);

        return values;
    }

    // Parcel Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.wasOpened ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // Unlike the database code, the parcel stores the status ordinal, with -1 for null; the
        // writer and the constructor both depend on the enum's constant order.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.fileUrl);
        dest.writeString(this.path);
        dest.writeInt(this.localId);
        dest.writeInt(this.revision);
    }

    public LocalFileModel(Parcel in) {
        super(in);
        this.wasOpened = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        this.fileUrl = in.readString();
        this.path = in.readString();
        this.localId = in.readInt();
        this.revision = in.readInt();
    }

    public static final Parcelable.Creator<LocalFileModel> CREATOR = new LocalFileModelCreator();

    /**
     * code is the number kept in the status column and matched by fromCursor; the ordinal is what
     * the parcel uses.
     */
    public enum DownloadStatus {
        Downloaded (0),
        Downloading (1),
        Paused (2),
        Error (3),
        Pending (4);

        public final int code;

        DownloadStatus(int code) {
            this.code = code;
        }
    }
}
