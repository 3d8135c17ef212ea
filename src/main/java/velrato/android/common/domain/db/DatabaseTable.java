package velrato.android.common.domain.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the app database: DatabaseHelper calls createTable on a fresh database and
 * onUpgrade for each tables version step.
 */
public interface DatabaseTable {

    default void onCreate(SQLiteDatabase db) {
    }

    default void createTable(SQLiteDatabase db) {
        onCreate(db);
    }

    default void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
