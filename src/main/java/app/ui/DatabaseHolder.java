package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Row access for one table of DatabaseProvider. The provider is opened lazily on first use.
 */
public abstract class DatabaseHolder<T> {
    protected Context context;
    protected DatabaseProvider provider;
    private final String table;

    public DatabaseHolder(Context context, String table) {
        this.context = context;
        this.table = table;
    }

    protected abstract T readFromCursor(Cursor cursor);

    protected abstract ContentValues toContentValues(T model);

    private SQLiteDatabase getDatabase() {
        if (provider == null)
            provider = DatabaseProvider.getInstance(context);
        return provider.getDatabase();
    }

    /**
     * Inserts the model and returns the new row id, or -1 when the database can't be opened.
     */
    public int save(T model) {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            return (int) db.insert(table, null, toContentValues(model));
        }
        return -1;
    }

    /**
     * Reads every row from the cursor's current position on, leaving the cursor after the last row.
     */
    protected ArrayList<T> readAll(Cursor cursor) {
        ArrayList<T> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(readFromCursor(cursor));
        }
        return list;
    }

    public T getById(int id) {
        SQLiteDatabase db = getDatabase();
        T model = null;
        if (db != null) {
            Cursor c = db.query(table, null, "id = ?", new String[]{String.valueOf(id)},
                    null, null, null);
            if (c.moveToFirst()) {
                model = readFromCursor(c);
            }
            c.close();
        }
        return model;
    }

    public int updateRecord(int id, ContentValues values) {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
        }
        return 0;
    }

    public int delete(int id) {
        SQLiteDatabase db = getDatabase();
        if (db != null) {
            return db.delete(table, "id = ?", new String[]{String.valueOf(id)});
        }
        return 0;
    }
}
