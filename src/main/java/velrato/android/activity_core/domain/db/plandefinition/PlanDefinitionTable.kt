/*
 * Defines the SQLite schema and column names of the plan table. onCreate builds the current table
 * through a table builder, adding columns in order and indexing some of them. onUpgrade adds, to
 * tables created earlier, the columns that later versions introduced. The companion names each
 * column once, and PlanDefinitionDataMapper uses these constants for its updates.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class PlanDefinitionTable : DatabaseTable {
    override fun onCreate(db: SQLiteDatabase) {
        // Order matters: each indexLastColumn indexes the column added just before it, so moving a
        // column line moves or drops its index. The indexed columns are remote id, name, club id,
        // modified, last used and timestamp.
        val builder = DatabaseUtils.newTableBuilder(db, PlanDefinitionTable.TABLE_NAME)
        builder.addIdColumn()
        // Remote id is unique, but SQLite allows many NULLs in a unique column, so any number of
        // plans without a remote id can coexist.
        builder.addConstrainedColumn(PlanDefinitionTable.REMOTE_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE)
        builder.indexLastColumn()
        builder.addConstrainedColumn(PlanDefinitionTable.NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumn(PlanDefinitionTable.CLUB_ID, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn(PlanDefinitionTable.THUMBNAIL, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(PlanDefinitionTable.GOAL, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.DURATION, DatabaseUtils.TYPE.INTEGER)
        // Like name, the difficulty, description, repeat, pro and per week columns are NOT NULL,
        // so inserts must supply them.
        builder.addConstrainedColumn(PlanDefinitionTable.DIFFICULTY, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addConstrainedColumn(PlanDefinitionTable.DESCRIPTION, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addConstrainedColumn(PlanDefinitionTable.REPEAT, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addConstrainedColumn(PlanDefinitionTable.PRO, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn(PlanDefinitionTable.REGISTERED, DatabaseUtils.TYPE.INTEGER)
        builder.addConstrainedColumn(PlanDefinitionTable.PER_WEEK, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn(PlanDefinitionTable.IS_CUSTOM, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.IS_PUBLIC, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.IS_MINE, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.IS_CIRCUIT_TRAINING, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.PRIVACY_SETTING, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.EQUIPMENT, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(PlanDefinitionTable.EQUIPMENT_KEYS, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(PlanDefinitionTable.DAY_NAMES, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(PlanDefinitionTable.MODIFIED, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn(PlanDefinitionTable.LAST_USED, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn(PlanDefinitionTable.ORDER, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.TIMESTAMP, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.addColumn(PlanDefinitionTable.DIRTY, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(PlanDefinitionTable.DELETED, DatabaseUtils.TYPE.INTEGER)
        builder.execute()
    }

    /**
     * Each check matches one exact oldVersion rather than a range, so a single call adds only the
     * columns for that version. All three steps use ALTER TABLE, which keeps the existing rows.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 5) {
            // Added columns are NULL on existing rows.
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(PlanDefinitionTable.TABLE_NAME).append(" add column ").append(PlanDefinitionTable.PRIVACY_SETTING).append(" INTEGER").toString())
        }

        if (oldVersion == 15) {
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(PlanDefinitionTable.TABLE_NAME).append(" add column ").append(PlanDefinitionTable.IS_CIRCUIT_TRAINING).append(" INTEGER").toString())
        }

        if (oldVersion == 16) {
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(PlanDefinitionTable.TABLE_NAME).append(" add column ").append(PlanDefinitionTable.DAY_NAMES).append(" TEXT").toString())
            // is_mine gets DEFAULT 0, so rows that exist at upgrade read 0, unlike the other added
            // columns.
            DatabaseUtils.tryExecute(db, StringBuilder().append("alter table ").append(PlanDefinitionTable.TABLE_NAME).append(" add column ").append(PlanDefinitionTable.IS_MINE).append(" INTEGER DEFAULT 0").toString())
        }

    }

    companion object {
        /**
         * Used as it stands in both the create statement and the alter statements.
         */
        val TABLE_NAME = "plan"

        // Column to mark items as dirty
        val DIRTY = "dirty"
        /**
         * Both flags are written by PlanDefinitionDataMapper: markDeleted sets deleted and dirty
         * to 1, and markClean sets dirty to 0.
         */
        val DELETED = "deleted"

        // Columns
        const val LOCAL_ID = "_id"
        const val REMOTE_ID = "planid"
        const val NAME = "name"
        val CLUB_ID = "clubid"
        const val THUMBNAIL = "thumbnail"
        const val GOAL = "goal"
        const val DURATION = "duration"
        const val DIFFICULTY = "difficulty"
        const val DESCRIPTION = "descr"
        const val REPEAT = "repeat"
        const val PRO = "pro"
        const val REGISTERED = "registered"
        const val PER_WEEK = "perweek"
        val IS_CUSTOM = "is_custom"
        val IS_PUBLIC = "is_public"
        val IS_MINE = "is_mine" // if the plan was created by me
        const val IS_CIRCUIT_TRAINING = "is_circuit_training"
        val PRIVACY_SETTING = "privacy_setting"
        val EQUIPMENT = "equipment"
        val EQUIPMENT_KEYS = "equipment_keys"
        const val DAY_NAMES = "day_names"
        const val MODIFIED = "modified"
        const val LAST_USED = "lastused"
        /**
         * Named ord because order is a reserved SQL word and would need quoting as a column name.
         */
        const val ORDER = "ord"
        const val TIMESTAMP = "timestamp"

        // Names the upgrade steps of the app database use: the flag column added (and set to 0)
        // with goal at version 25, and the indexed column added at version 41 with a full resync.
        const val PLAN_FLAG = IS_CIRCUIT_TRAINING
        /**
         * CLUB_ID, which this aliases, is also indexed by onCreate.
         */
        val INDEXED_COLUMN = CLUB_ID

    }


}
