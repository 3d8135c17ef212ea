/*
 * Creates the user_info table, with an indexed unique user id, a display name, an avatar and an
 * online flag. Column names are written here as literals.
 */
package velrato.android.common.domain.db.user

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class UserTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        val userTable = DatabaseUtils.newTableBuilder(db, "user_info")
        // Unique but nullable; SQLite treats NULLs as distinct, so several rows without a user_id
        // can coexist.
        userTable.addConstrainedColumn("user_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE)
        userTable.indexLastColumn()
        userTable.addConstrainedColumn("user_displayname", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        userTable.addConstrainedColumn("user_avatar", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        userTable.addConstrainedColumn("is_online", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        userTable.execute()
    }

    /**
     * Upgrading from any version leaves user_info unchanged, so a new column needs an ALTER TABLE
     * here as well as in onCreate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Nothing yet
    }

    companion object
}
