/*
 * Holds the raw SQL for the body metrics table. The companion object assembles the CREATE TABLE
 * statement and three CREATE INDEX statements from the column-name constants, and onCreate
 * executes them in that order. Other code reads the same constants to build updates against this
 * table.
 */
package velrato.android.common.domain.db.bodymetric

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable

class BodyMetricTable : DatabaseTable {

    companion object {
        val tableName = "bodymetrics"

        val idColumn = "_id"
        val metricIdColumn = "metricid"
        val userIdColumn = "user_id"
        val typeColumn = "type"
        val valueColumn = "value"
        val unitColumn = "unit"
        val manualColumn = "manual"
        val dirtyColumn = "dirty"
        val deletedColumn = "deleted"
        val timestampColumn = "timestamp"
        val modifiedColumn = "modified"

        /**
         * Built once when the companion initializes; with the current names it yields "create
         * index bodymetrics_idx on bodymetrics (metricid);".
         */
        val metricIdIndex = StringBuilder("create index ")
                .append(tableName).append("_idx on ")
                .append(tableName).append(" (")
                .append(metricIdColumn).append(");")
                .toString()
        val typeIndex = StringBuilder("create index ")
                .append(tableName).append("_type_idx on ")
                .append(tableName).append(" (")
                .append(typeColumn).append(");")
                .toString()
        val userTypeIndex = StringBuilder("create index ")
                .append(tableName).append("_type_user_id on ")
                .append(tableName).append(" (")
                .append(userIdColumn).append(");")
                .toString()

        /** The index an old database version lacked (user_id); FitnessDatabase's upgrade creates it. */
        val indexName = userTypeIndex

        /**
         * Because _id uses AUTOINCREMENT, the ids of deleted rows are not handed out again. The
         * metricid column has no NOT NULL, so a row can exist before a server id is stored, and
         * manual becomes 1 when an insert leaves it out.
         */
        val createTableSql = StringBuilder("create table ")
                .append(tableName).append(" (")
                .append(idColumn).append(" integer primary key autoincrement,")
                .append(metricIdColumn).append(" text,")
                .append(userIdColumn).append(" integer,")
                .append(typeColumn).append(" text not null,")
                .append(valueColumn).append(" real not null,")
                .append(unitColumn).append(" text,")
                .append(modifiedColumn).append(" integer not null,")
                .append(timestampColumn).append(" integer not null,")
                .append(deletedColumn).append(" integer not null,")
                .append(dirtyColumn).append(" integer,")
                .append(manualColumn).append(" INTEGER NOT NULL DEFAULT(1)")
                .append(");")
                .toString()
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)

        // The indexes are created after the table because each one refers to the table's columns.
        db.execSQL(metricIdIndex)
        db.execSQL(typeIndex)
        db.execSQL(userTypeIndex)
    }

    /**
     * Does nothing for any oldVersion.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }
}
