package app.ui;

/**
 * File-type choices of the filter dialog and the queries. Parcels store the ordinal, so the order
 * stays fixed; TYPE_ALL is the default and comes first.
 */
public enum FileType {
    TYPE_ALL(R.string.filter_type_all),
    TYPE_IN_PROGRESS(R.string.filter_type_in_progress),
    TYPE_PICTURES(R.string.filter_type_pictures),
    TYPE_VIDEOS(R.string.filter_type_videos),
    TYPE_MUSIC(R.string.filter_type_music),
    TYPE_DOCUMENTS(R.string.filter_type_documents),
    TYPE_EXTENSION(R.string.filter_type_extension);

    public final int labelRes;

    FileType(int labelRes) {
        this.labelRes = labelRes;
    }
}
