/*
 * Defines the SQLite schema for the club_event table. A table builder adds an id column, a unique
 * non-null text event id, indexed user, club and activity definition ids, and integer start, end,
 * deleted and modified columns, then runs the creation in one execute call.
 */
package velrato.android.virtuagym.domain.db.clubevent

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ClubEventTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.newTableBuilder(db, TABLE_NAME)
        builder.addIdColumn()
        // UNIQUE on event_id means a second row with the same event id violates the constraint
        // instead of creating a duplicate.
        builder.addConstrainedColumn(COLUMN_EVENT_ID, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
        builder.addColumn(COLUMN_USER_ID, DatabaseUtils.TYPE.INTEGER)
        // Each indexLastColumn call indexes the column added just before it, so only user_id,
        // club_id and activity_definition_id get indexes.
        builder.indexLastColumn()
        builder.addColumn(COLUMN_CLUB_ID, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn(COLUMN_ACTIVITY_DEFINITION_ID, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn(COLUMN_START, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_END, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_DELETED, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_MODIFIED, DatabaseUtils.TYPE.INTEGER)
        builder.execute()
    }

    /**
     * Empty, so a database version change leaves this table's existing schema untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}

    companion object {
        const val TABLE_NAME = "club_event"
        const val COLUMN_EVENT_ID = "event_id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_ACTIVITY_DEFINITION_ID = "activity_definition_id"
        /**
         * Aliases holding the same strings as the matching COLUMN_ constants.
         */
        const val EVENT_ID = COLUMN_EVENT_ID
        const val ACTIVITY_DEFINITION_ID = COLUMN_ACTIVITY_DEFINITION_ID
        const val COLUMN_CLUB_ID = "club_id"
        const val COLUMN_START = "start"
        const val COLUMN_END = "end"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_MODIFIED = "modified"
    }
}
