/*
 * Declares the SQLite table that records the state of each achievement: a unique id column,
 * not-null deleted, achieved-timestamp and progress columns, and a nullable viewed column.
 * ReplaceAchievementInstance uses the companion names to select rows by id.
 */
package velrato.android.features.achievements.domain.db.achievementinstance

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class AchievementInstanceTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName)
                .addConstrainedColumn(idColumn, TYPE.INTEGER, CONSTRAINT.UNIQUE)
                .addConstrainedColumn(deletedColumn, TYPE.INTEGER, CONSTRAINT.NOTNULL)
                .addConstrainedColumn(timestampAchievedColumn, TYPE.INTEGER, CONSTRAINT.NOTNULL)
                .addConstrainedColumn(progressColumn, TYPE.INTEGER, CONSTRAINT.NOTNULL)
                .addColumn(viewedColumn, TYPE.INTEGER)
                .execute()
    }

    /**
     * Leaves existing tables unchanged for every oldVersion.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }

    companion object {

        val tableName = "achievement_instance"

        val idColumn = "ach_id"
        val deletedColumn = "deleted"
        val progressColumn = "progress"
        val timestampAchievedColumn = "timestamp_achieved"
        val viewedColumn = "viewed"
    }
}
