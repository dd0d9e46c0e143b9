/*
 * Carries a search's chosen file type, extension, size bounds, sort mode and sort direction, and
 * moves them as a Parcel.
 */
package core.lite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.FileType;
import app.ui.FilterModelCreator;

/**
 * Search filter options. The parcel carries fileType, extension, minSizeMb, maxSizeMb and ascending.
 */
public class FilterModel implements Parcelable {
    public FileType fileType;
    public String   extension;
    public int      minSizeMb;
    public int      maxSizeMb;
    public int      sortMode;
    private boolean ascending;

    /**
     * The byte argument only selects this public overload, which delegates to the private Parcel
     * constructor.
     */
    public FilterModel(Parcel in, byte dummy) {
        this(in);
    }

    /**
     * Defaults are all file types, no extension, both size bounds 0 and descending order, with the
     * given sort mode index.
     */
    public FilterModel(int modeIndex) {
        this.sortMode   = modeIndex;
        this.fileType   = FileType.TYPE_ALL;
        this.extension  = null;
        this.minSizeMb  = 0;
        this.maxSizeMb  = 0;
        this.ascending  = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, with -1 for null. Reading indexes values() with that
        // number, so both sides depend on the same constant order.
        dest.writeInt(this.fileType == null ? -1 : this.fileType.ordinal());
        dest.writeString(this.extension);
        dest.writeInt(this.minSizeMb);
        dest.writeInt(this.maxSizeMb);
        dest.writeByte(this.ascending ? (byte) 1 : (byte) 0);
    }

    private FilterModel(Parcel in) {
        int tmpFileType = in.readInt();
        this.fileType = tmpFileType == -1 ? null : FileType.values()[tmpFileType];
        this.extension = in.readString();
        this.minSizeMb = in.readInt();
        this.maxSizeMb = in.readInt();
        this.ascending = in.readByte() != 0;
    }

    public static Parcelable.Creator<FilterModel> CREATOR = new FilterModelCreator();
}
