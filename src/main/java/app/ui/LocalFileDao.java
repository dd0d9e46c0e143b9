/*
 * Reads and writes rows of the "files" SQLite table as LocalFileModel objects on top of
 * DatabaseHolder, which supplies readAll, save, context and the provider field. Row conversion
 * goes through the model in both directions. Each query method fetches the DatabaseProvider
 * singleton if needed, builds a selection string and an argument list whose order must match the
 * "?" placeholders, runs the query, converts the rows and closes the cursor. List queries share
 * FilterModel filters, megabyte size bounds and, in most of them, an extension. Queries return
 * null, and the count returns 0, when no database is available.
 */
package app.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import core.lite.Model.FilterModel;
import core.lite.Model.LocalFileModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LocalFileDao extends DatabaseHolder<LocalFileModel> {

    @Override
    protected final LocalFileModel readFromCursor(Cursor cursor) {
        return LocalFileModel.fromCursor(cursor);
    }

    @Override
    public final int save(LocalFileModel model) {
        // The id returned by the base save is written back into the model, so the caller's object
        // carries its row id afterwards, and is also returned.
        model.localId = super.save(model);
        return model.localId;
    }

    @Override
    protected final ContentValues toContentValues(LocalFileModel model) {
        return model.toContentValues();
    }

    /**
     * Binds the DAO to the application base context and the "files" table; the provider is
     * resolved inside each query method.
     */
    public LocalFileDao() {
        super(
                App.getInstance().getBaseContext(),
                "files"
        );
    }

    public final ArrayList<LocalFileModel> queryAll(FilterModel filterModel) {
        // The provider field may still be unset, so the singleton is fetched on demand before the
        // database is requested.
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        SQLiteDatabase db = provider.getDatabase();
        if (db != null) {
            String selection = "";
            String status = String.valueOf(LocalFileModel.DownloadStatus.Downloaded.code);
            String slctn = "";
            String query = "";
            // size limits are given in megabytes
            int min_size = filterModel.minSizeMb << 10 << 10;
            int max_size = filterModel.maxSizeMb << 10 << 10;
            ArrayList<String> args = new ArrayList<>();
            // Status goes first because it binds the leading "status=?" placeholder. The optional
            // size and extension arguments follow in the same order as their clauses.
            args.add(status);
            if (min_size > 0) {
                slctn += " AND size > ?";
                args.add(String.valueOf(min_size));
            }
            if (max_size > 0) {
                slctn += " AND size < ?";
                args.add(String.valueOf(max_size));
            }
            // A null or empty extension means no extension filter.
            if (filterModel.extension != null && !filterModel.extension.isEmpty()) {
                query = " AND extension = ?";
                args.add(filterModel.extension);
            }
            selection += slctn + query;
            // Only Downloaded rows pass, and a null column list returns every column.
            Cursor c = db.query("files", null, "status=?" + selection,
                    args.toArray(new String[args.size()]), null, null, null);
            ArrayList<LocalFileModel> list = readAll(c);
            c.close();
            return list;
        }
        return null;
    }

    /**
     * Works like queryAll but is limited to one media type and has no extension filter. Type and
     * status are added first to match "mediatype = ? AND status = ?".
     */
    public final ArrayList<LocalFileModel> queryByMediaType(String type, FilterModel filterModel) {
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        SQLiteDatabase db = provider.getDatabase();
        if (db != null) {
            String slctn = "";
            String status = String.valueOf(LocalFileModel.DownloadStatus.Downloaded.code);
            // size limits are given in megabytes
            int min_size = filterModel.minSizeMb << 10 << 10;
            int max_size = filterModel.maxSizeMb << 10 << 10;
            ArrayList<String> args = new ArrayList<>();
            args.add(type);
            args.add(status);
            if (min_size > 0) {
                slctn += " AND size > ?";
                args.add(String.valueOf(min_size));
            }
            if (max_size > 0) {
                slctn += " AND size < ?";
                args.add(String.valueOf(max_size));
            }
            Cursor c = db.query("files", null, "mediatype = ? AND status = ?" +
                            slctn, args.toArray(new String[args.size()]),
                    null, null, null);
            ArrayList<LocalFileModel> list = readAll(c);
            c.close();
            return list;
        }
        return null;
    }

    public final ArrayList<LocalFileModel> queryUnfinished(FilterModel filterModel) {
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        SQLiteDatabase db = provider.getDatabase();
        if (db != null) {
            String slctn = "";
            String query = "";
            // size limits are given in megabytes
            int min_size = filterModel.minSizeMb << 10 << 10;
            int max_size = filterModel.maxSizeMb << 10 << 10;
            ArrayList<String> args = new ArrayList<>();
            String placeholders = "status IN (";
            // Downloading, Pending, Paused and Error count as unfinished. Their codes are bound
            // before any size or extension argument because the IN clause comes first in the
            // selection.
            List<LocalFileModel.DownloadStatus> statuses =
                    new ArrayList<>(Arrays.asList(
                            new LocalFileModel.DownloadStatus[]{
                                    LocalFileModel.DownloadStatus.Downloading,
                                    LocalFileModel.DownloadStatus.Pending,
                                    LocalFileModel.DownloadStatus.Paused,
                                    LocalFileModel.DownloadStatus.Error
                            }));
            for (LocalFileModel.DownloadStatus stat : statuses) {
                placeholders += "?,";
                args.add(String.valueOf(stat.code));
            }
            // Drops the trailing comma left by the loop and closes the list, giving "status IN
            // (?,?,?,?)" for the four statuses.
            placeholders = placeholders.substring(0, placeholders.length() - 1) + ")";
            slctn += placeholders;
            if (min_size > 0) {
                slctn += " AND size > ?";
                args.add(String.valueOf(min_size));
            }
            if (max_size > 0) {
                slctn += " AND size < ?";
                args.add(String.valueOf(max_size));
            }
            if (filterModel.extension != null && !filterModel.extension.isEmpty()) {
                query = " AND extension = ?";
                args.add(filterModel.extension);
            }
            // SQL sorts by status, but the returned order is the one the comparator below imposes.
            Cursor c = db.query("files", null,
                    slctn + query,
                    args.toArray(new String[args.size()]),
                    null, null, "status");
            ArrayList<LocalFileModel> list = readAll(c);
            while (c.moveToNext()) {
                LocalFileModel model = LocalFileModel.fromCursor(c);
                list.add(model);
            }
            c.close();
            // FileStatusComparator receives this DAO and sets the final order of the list.
            Collections.sort(list, new FileStatusComparator(this));
            return list;
        }
        return null;
    }

    /**
     * Returns the number of Downloaded rows whose were_opened column is 0. The number is taken
     * from the cursor's row count, not from a SQL COUNT.
     */
    public final int countUnopened() {
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        int unopened = 0;
        SQLiteDatabase db = provider.getDatabase();
        if (db != null) {
            String status = String.valueOf(LocalFileModel.DownloadStatus.Downloaded.code);
            Cursor c = db.query("files", null,
                    "were_opened = 0 AND status = ?",
                    new String[]{String.format("", status)}, null, null, null);
            unopened = c.getCount();
            c.close();
        }
        return unopened;
    }

    /**
     * Each status string yields one "status = ?" condition with its argument, added before the
     * size and extension arguments so the bindings line up with the assembled selection. Rows come
     * back ordered by status ascending.
     */
    private ArrayList<LocalFileModel> queryByStatuses(String[] statuses, FilterModel filterModel) {
        String slctn = "";
        String query = "";
        ArrayList<String> conditions = new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        for (String status : statuses) {
            conditions.add("status = ?");
            args.add(status);
        }
        // size limits are given in megabytes
        int min_size = filterModel.minSizeMb << 10 << 10;
        int max_size = filterModel.maxSizeMb << 10 << 10;
        if (min_size > 0) {
            slctn += " AND size > ?";
            args.add(String.valueOf(min_size));
        }
        if (max_size > 0) {
            slctn += " AND size < ?";
            args.add(String.valueOf(max_size));
        }
        if (filterModel.extension != null && !filterModel.extension.isEmpty()) {
            query = " AND extension = ?";
            args.add(filterModel.extension);
        }
        String selection = TextUtils.join("", conditions);
        selection += slctn + query;
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        SQLiteDatabase db = provider.getDatabase();
        String[] selectionArray = args.toArray(new String[args.size()]);
        if (db != null) {
            Cursor c = db.query("files", null,
                    selection, selectionArray, null, null,
                    "status ASC");
            ArrayList<LocalFileModel> models = readAll(c);
            c.close();
            return models;
        }
        return null;
    }

    /**
     * Reads exactly the first four array entries, so fewer than four throws
     * ArrayIndexOutOfBoundsException and entries past the fourth are ignored. Each status code is
     * turned into a string for binding.
     */
    public final ArrayList<LocalFileModel> queryByStatus(LocalFileModel.DownloadStatus statuses[],
                                                         FilterModel filterModel) {
        ArrayList<String> stringStatuses = new ArrayList<>();
        for (int i = 0; i < 4; ++i)
            stringStatuses.add(String.valueOf(statuses[i].code));
        return queryByStatuses(
                stringStatuses.toArray(new String[stringStatuses.size()]),
                filterModel
        );
    }

    /**
     * Puts newStatus into the status column with localId as the single bound argument. Nothing
     * happens when no database is available.
     */
    public final void updateStatus(int localId, int newStatus) {
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        SQLiteDatabase db = provider.getDatabase();
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("status", newStatus);
            db.update(
                    "files",
                    values, "",
                    new String[]{String.valueOf(localId)}
            );
        }
    }

    /**
     * Has the same effect as save: it stores the generated id on the record and returns it,
     * calling the base implementation directly.
     */
    public final int saveRecord(LocalFileModel record) {
        record.localId = super.save(record);
        return record.localId;
    }
}
