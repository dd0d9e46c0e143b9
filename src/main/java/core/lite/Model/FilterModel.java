package core.lite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.FileType;
import app.ui.FilterModelCreator;

/**
 * Search and paging options. The parcel carries fileType, query, page, pageSize and ascending.
 */
public class FilterModel implements Parcelable {
    public FileType fileType;
    public String   query;
    public int      page;
    public int      pageSize;
    public int      sortMode;
    private boolean ascending;

    /**
     * Public entry to the private Parcel constructor. The byte only tells the two overloads apart.
     */
    public FilterModel(Parcel in, byte dummy) {
        this(in);
    }

    public FilterModel(int modeIndex) {
        this.sortMode   = modeIndex;
        this.fileType   = FileType.TYPE_ALL;
        this.query      = null;
        this.page       = 0;
        this.pageSize   = 0;
        this.ascending  = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is stored by ordinal, with -1 meaning null. Reordering FileType changes what
        // stored values decode to.
        dest.writeInt(this.fileType == null ? -1 : this.fileType.ordinal());
        dest.writeString(this.query);
        dest.writeInt(this.page);
        dest.writeInt(this.pageSize);
        dest.writeByte(this.ascending ? (byte) 1 : (byte) 0);
    }

    private FilterModel(Parcel in) {
        int tmpFileType = in.readInt();
        this.fileType = tmpFileType == -1 ? null : FileType.values()[tmpFileType];
        this.query = in.readString();
        this.page = in.readInt();
        this.pageSize = in.readInt();
        this.ascending = in.readByte() != 0;
    }

    public static Parcelable.Creator<FilterModel> CREATOR = new FilterModelCreator();
}
