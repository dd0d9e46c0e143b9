/*
 * Sorts local file rows by ranking each row by the index of its status in a fixed list. A null
 * status or any status outside that list gets the rank just past the end. The DAO argument is
 * taken but not stored.
 */
package app.ui;

import core.lite.Model.LocalFileModel;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Orders unfinished rows Downloading, Pending, Paused, Error; a null or other status goes last.
 */
final class FileStatusComparator implements Comparator<LocalFileModel> {
    private static final List<LocalFileModel.DownloadStatus> ORDER = Arrays.asList(
            LocalFileModel.DownloadStatus.Downloading,
            LocalFileModel.DownloadStatus.Pending,
            LocalFileModel.DownloadStatus.Paused,
            LocalFileModel.DownloadStatus.Error);

    FileStatusComparator(LocalFileDao dao) {
    }

    @Override
    public final int compare(LocalFileModel a, LocalFileModel b) {
        // Ranks lie between 0 and 4, so this subtraction cannot overflow.
        return rank(a) - rank(b);
    }

    private static int rank(LocalFileModel model) {
        int index = ORDER.indexOf(model.status);
        return index < 0 ? ORDER.size() : index;
    }
}
