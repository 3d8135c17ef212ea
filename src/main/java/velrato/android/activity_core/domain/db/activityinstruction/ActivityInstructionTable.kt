/*
 * Defines the instructions table and the index on its activity column, both as fixed SQL strings
 * executed by createTable. The companion's column names are plain vars that the getter-backed
 * names read.
 */
package velrato.android.activity_core.domain.db.activityinstruction

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable

class ActivityInstructionTable : DatabaseTable {

    companion object {
        /**
         * These are vars, but createTableSql and createIndexSql are formatted once when the
         * companion initializes. Reassigning a name later changes the getters below but not the
         * SQL already built.
         */
        @JvmField
        var tableName = "instructions"
        @JvmField
        var activityIdColumn = "actdefid"
        @JvmField
        var descriptionColumn = "description"
        /** Names the callers use for the table and its columns. */
        val TABLE_NAME: String
            get() = tableName
        val ACTDEF_ID: String
            get() = activityIdColumn
        val INSTRUCTION: String
            get() = descriptionColumn

        @JvmField
        var createTableSql = String.format(
                "CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL);",
                tableName, "_id", activityIdColumn, descriptionColumn)

        /**
         * With the current names this yields "CREATE INDEX instructions_actdefid_idx ON
         * instructions (actdefid);".
         */
        @JvmField
        var createIndexSql = String.format(
                "CREATE INDEX %s_%s_idx ON %s (%s);", tableName, activityIdColumn, tableName, activityIdColumn)
    }

    override fun createTable(db: SQLiteDatabase) {
        // The table has to exist before the index on it can be created, so this order is required.
        db.execSQL(createTableSql)
        db.execSQL(createIndexSql)
    }

    /**
     * Left empty, so a version change leaves this table and its index untouched.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}
}
