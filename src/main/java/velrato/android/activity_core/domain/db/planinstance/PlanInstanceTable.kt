/*
 * Declares the plan_instance table name and the columns shared by the repository, data mapper and
 * operations. onCreate feeds the shared table builder a generated id, a unique indexed remote id,
 * local and remote plan definition ids, an indexed user id, and NOT NULL start date, end date,
 * deleted and dirty integers, then runs it. onUpgrade leaves the table unchanged for every old
 * version.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class PlanInstanceTable : DatabaseTable {
    companion object {
        const val TABLE_NAME = "plan_instance"
    }

    object Column {
        const val ID = "_id"
        const val REMOTE_ID = "plan_inst_id"
        const val LOCAL_PLAN_DEFINITION_ID = "local_plan_definition_id"
        const val REMOTE_PLAN_DEFINITION_ID = "remote_plan_definition_id"
        const val USER_ID = "user_id"
        const val START_DATE = "start_date"
        const val END_DATE = "end_date"
        const val DELETED = "deleted"
        const val DIRTY = "dirty"
    }

    override fun onCreate(db: SQLiteDatabase) {
        val tb = DatabaseUtils.newTableBuilder(db, TABLE_NAME)

        // ID
        tb.addIdColumn()

        // REMOTE ID
        tb.constraints[Column.REMOTE_ID] = arrayOf(DatabaseUtils.CONSTRAINT.UNIQUE)
        // Under UNIQUE, the CONFLICT_REPLACE insert in InsertPlanInstances replaces any row that
        // holds the same remote id. SQLite still lets many rows keep a NULL remote id before
        // upload.
        tb.addColumn(Column.REMOTE_ID, DatabaseUtils.TYPE.INTEGER).indexLastColumn()

        // PLAN DEFINITION IDS
        tb.addColumn(Column.LOCAL_PLAN_DEFINITION_ID, DatabaseUtils.TYPE.INTEGER)
        tb.addColumn(Column.REMOTE_PLAN_DEFINITION_ID, DatabaseUtils.TYPE.INTEGER)

        //  USER ID
        tb.addColumn(Column.USER_ID, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()

        // START_DATE
        tb.constraints[Column.START_DATE] = arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL)
        tb.addColumn(Column.START_DATE, DatabaseUtils.TYPE.INTEGER)
        //  END_DATE
        tb.constraints[Column.END_DATE] = arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL)
        tb.addColumn(Column.END_DATE, DatabaseUtils.TYPE.INTEGER)
        //  DELETED
        tb.constraints[Column.DELETED] = arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL)
        tb.addColumn(Column.DELETED, DatabaseUtils.TYPE.INTEGER)
        //  DIRTY
        tb.constraints[Column.DIRTY] = arrayOf(DatabaseUtils.CONSTRAINT.NOTNULL)
        // The repository reads deleted and dirty as 0/1 flags through its equality filters.
        tb.addColumn(Column.DIRTY, DatabaseUtils.TYPE.INTEGER)

        tb.execute()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }
}
