/*
 * Defines the activity_heart_rate_session schema: the companion holds the column names, and
 * createTable issues the CREATE statement through DatabaseUtils' table builder. Both activity id
 * columns are indexed, because sessions are joined on either one. The heart-rate values are stored
 * as TEXT.
 */
package velrato.android.activity_core.domain.db.activityheartratesession

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ActivityHeartRateSessionTable : DatabaseTable {

    companion object {
        @JvmField
        val tableName = "activity_heart_rate_session"
        @JvmField
        val idColumn = "_id"
        @JvmField
        val activityLocalIdColumn = "activity_local_id"
        @JvmField
        val activityRemoteIdColumn = "activity_remote_id"
        @JvmField
        val heartRateValuesColumn = "heart_rate_values"
        @JvmField
        val dirtyColumn = "dirty"

        /** Names the callers use for the columns above. */
        val TABLE_NAME = tableName
        val ID = idColumn
        /**
         * ID and LOCAL_ID both name the same "_id" column.
         */
        val LOCAL_ID = idColumn
        val ACTIVITY_LOCAL_ID = activityLocalIdColumn
        val ACTIVITY_REMOTE_ID = activityRemoteIdColumn
        val HEART_RATE_VALUES = heartRateValuesColumn
        val DIRTY = dirtyColumn
    }

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).run {
            addIdColumn()
            addColumn(activityLocalIdColumn, DatabaseUtils.TYPE.INTEGER)
            // indexLastColumn acts on the column added just before it, so each index call must
            // stay directly after its addColumn.
            indexLastColumn()
            addColumn(activityRemoteIdColumn, DatabaseUtils.TYPE.INTEGER)
            indexLastColumn()
            addColumn(heartRateValuesColumn, DatabaseUtils.TYPE.TEXT)
            // dirty is NOT NULL, so every insert must supply a value for it or the row is
            // rejected.
            addConstrainedColumn(
                dirtyColumn,
                DatabaseUtils.TYPE.INTEGER,
                DatabaseUtils.CONSTRAINT.NOTNULL
            )
            // Nothing is created until execute runs; every builder call before it only adds to the
            // definition.
            execute()
        }
    }

    /**
     * Left empty, so a change of database version does not alter this table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}
}
