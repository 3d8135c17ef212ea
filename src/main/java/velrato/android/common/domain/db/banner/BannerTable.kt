/*
 * Defines the SQLite schema of the banner table. onCreate builds the table through DatabaseUtils'
 * chained table builder and then adds one more index over the validity period. The companion
 * object holds the table and column names that the builder and other code use.
 */
package velrato.android.common.domain.db.banner

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class BannerTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        // Every column after id is TEXT, including the validity dates, deleted and modified, so
        // SQLite stores and compares those values as strings.
        val builder = DatabaseUtils.newTableBuilder(db, tableName)

        // The id column is NOT NULL and UNIQUE, so inserting a second banner with an id already
        // present fails the constraint; indexLastColumn is chained right after the id and modified
        // columns.
        builder.addIdColumn()
                .addConstrainedColumn(idColumn, TYPE.INTEGER, CONSTRAINT.NOTNULL, CONSTRAINT.UNIQUE).indexLastColumn()
                .addColumn(titleColumn, TYPE.TEXT)
                .addColumn(imageColumn, TYPE.TEXT)
                .addColumn(linkColumn, TYPE.TEXT)
                .addColumn(appLinkColumn, TYPE.TEXT)
                .addColumn(appLinkDataColumn, TYPE.TEXT)
                .addColumn(validFromColumn, TYPE.TEXT)
                .addColumn(validTillColumn, TYPE.TEXT)
                .addColumn(clubIdColumn, TYPE.TEXT)
                .addColumn(targetColumn, TYPE.TEXT)
                .addColumn(deletedColumn, TYPE.TEXT)
                .addColumn(modifiedColumn, TYPE.TEXT).indexLastColumn()
                .addColumn(createdColumn, TYPE.TEXT).execute()

        // Runs after execute() has created the table, since an index can only be created on a
        // table that exists.
        DatabaseUtils.createNextIndex(db, tableName, validFromColumn, validTillColumn)
    }

    /**
     * Does nothing for any oldVersion.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }

    companion object {

        val tableName = "banner"

        val idColumn = "id"
        /** The validity period columns, under the names callers use. */
        val startDateColumn get() = validFromColumn
        /**
         * Custom getters read validFromColumn and validTillColumn on each access, so they return
         * those names even though the properties are declared and initialized further down the
         * companion.
         */
        val endDateColumn get() = validTillColumn
        val titleColumn = "title"
        val imageColumn = "image"
        val linkColumn = "link"
        val appLinkColumn = "app_link"
        val appLinkDataColumn = "app_link_data"
        val validFromColumn = "valid_from"
        val validTillColumn = "valid_till"
        val clubIdColumn = "club_id"
        val targetColumn = "target"
        val createdColumn = "created"
        val modifiedColumn = "modified"
        val deletedColumn = "deleted"
    }
}
