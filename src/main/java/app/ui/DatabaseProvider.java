package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the local database and the schema of the "files" table. status and size are INTEGER
 * columns so that values bound as strings compare as numbers.
 */
public final class DatabaseProvider extends SQLiteOpenHelper {
    private static DatabaseProvider instance;

    private DatabaseProvider(Context context) {
        super(context, "files.db", null, 1);
    }

    public static synchronized DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE files(id INTEGER PRIMARY KEY AUTOINCREMENT, file_id INTEGER,"
                + " name TEXT, extension TEXT, path TEXT, mediatype TEXT, status INTEGER,"
                + " size INTEGER, thumb TEXT, were_opened INTEGER NOT NULL DEFAULT 0,"
                + " file_url TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the writable database, or null when it can't be opened.
     */
    public final SQLiteDatabase getDatabase() {
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            return null;
        }
    }
}
