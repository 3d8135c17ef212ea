/*
 * Creates the club_goal table with an id column, a non-null goal_id, and a nullable club_id that
 * is indexed. It also has non-null enabled and ord columns and nullable name and technical_value.
 * onUpgrade does nothing, so the schema never changes.
 */
package velrato.android.common.domain.db.clubgoal

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class ClubGoalTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, "club_goal").apply {
            addIdColumn()
            addColumn("goal_id", TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn("club_id", TYPE.INTEGER)
            // This indexes club_id, the column added just before it.
            indexLastColumn()
            addColumn("enabled", TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn("name", TYPE.TEXT)
            addColumn("technical_value", TYPE.TEXT)
            addColumn("ord", TYPE.INTEGER, CONSTRAINT.NOTNULL)
            execute()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
    }

    companion object
}
