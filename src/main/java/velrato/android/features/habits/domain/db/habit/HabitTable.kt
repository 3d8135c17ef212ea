/*
 * Creates the habit table's schema through the DatabaseUtils table builder, adding columns one at
 * a time and calling execute at the end. Each column's constraints are put into columnConstraints
 * before its addColumn call, and indexLastColumn follows the column it indexes. The companion
 * holds the table and column names, which HabitRepository imports for its queries.
 */
package velrato.android.features.habits.domain.db.habit

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class HabitTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.newTableBuilder(db, TABLE_NAME)
        builder.addIdColumn()
        // A unique remote id stops the same server habit from being stored twice. SQLite treats
        // NULLs as distinct under UNIQUE, so any number of unsynced rows without a remote id can
        // coexist.
        builder.columnConstraints.put(REMOTE_ID, arrayOf(DatabaseUtils.CONSTRAINT.UNIQUE))
        builder.addColumn(REMOTE_ID, DatabaseUtils.TYPE.TEXT)
        // remote_id, user_id and created are indexed. The repository filters on the first two and
        // orders by created.
        builder.indexLastColumn()
        builder.columnConstraints.put(USER_ID, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(USER_ID, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.columnConstraints.put(TYPE, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(TYPE, DatabaseUtils.TYPE.TEXT)
        builder.columnConstraints.put(ENABLED, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(ENABLED, DatabaseUtils.TYPE.INTEGER)
        // daily_goal and preferred_days carry no NOT NULL constraint, unlike the columns that
        // follow them.
        builder.addColumn(DAILY_GOAL, DatabaseUtils.TYPE.REAL)
        builder.addColumn(PREFERRED_DAYS, DatabaseUtils.TYPE.TEXT)
        builder.columnConstraints.put(LAST_DAY_COMPLETED, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(LAST_DAY_COMPLETED, DatabaseUtils.TYPE.INTEGER)
        builder.columnConstraints.put(LAST_WEEK_COMPLETED, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(LAST_WEEK_COMPLETED, DatabaseUtils.TYPE.INTEGER)
        builder.columnConstraints.put(DIRTY, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(DIRTY, DatabaseUtils.TYPE.INTEGER)
        builder.columnConstraints.put(CREATED, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(CREATED, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        builder.columnConstraints.put(MODIFIED, arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL))
        builder.addColumn(MODIFIED, DatabaseUtils.TYPE.INTEGER)
        builder.execute()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {

    }

    companion object {

        /**
         * Must match the "habit" literal that HabitRepository uses in its FROM clauses.
         */
        private const val TABLE_NAME = "habit"

        // Column name definitions for the habit table.
        const val REMOTE_ID = "remote_id"
        const val USER_ID = "user_id"
        const val LAST_DAY_COMPLETED = "last_day_completed"
        const val LAST_WEEK_COMPLETED = "last_week_completed"
        const val TYPE = "type"
        const val ENABLED = "enabled"
        const val DAILY_GOAL = "daily_goal"
        const val PREFERRED_DAYS = "preferred_days"
        const val CREATED = "created"
        private const val MODIFIED = "modified"
        const val DIRTY = "dirty"
    }
}
