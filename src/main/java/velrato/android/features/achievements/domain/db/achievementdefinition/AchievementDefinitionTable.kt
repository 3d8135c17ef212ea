/*
 * Declares the SQLite schema for achievement definitions: createTable builds the table through the
 * DatabaseUtils table builder, and the companion object holds the table and column names that the
 * mapper uses to read and write rows. The id column is unique, type and hint have no constraint,
 * and every other column is not null.
 */
package velrato.android.features.achievements.domain.db.achievementdefinition

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class AchievementDefinitionTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName)
                .addConstrainedColumn(idColumn, TYPE.INTEGER, CONSTRAINT.UNIQUE)
                .addConstrainedColumn(NAME, TYPE.TEXT, CONSTRAINT.NOTNULL)
                .addConstrainedColumn(URL_ID, TYPE.TEXT, CONSTRAINT.NOTNULL)
                .addConstrainedColumn(THUMB, TYPE.TEXT, CONSTRAINT.NOTNULL)
                .addConstrainedColumn(hiddenColumn, TYPE.INTEGER, CONSTRAINT.NOTNULL)
                .addConstrainedColumn(pointsColumn, TYPE.INTEGER, CONSTRAINT.NOTNULL)
                .addColumn(typeColumn, TYPE.TEXT)
                .addConstrainedColumn(achievedMessageColumn, TYPE.TEXT, CONSTRAINT.NOTNULL)
                .addColumn(HINT, TYPE.TEXT)
                .execute()
    }

    /**
     * Does nothing for any oldVersion, so existing tables keep their columns whatever createTable
     * declares.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }

    companion object {

        val tableName = "achievement_definition"

        /**
         * Same column name as AchievementInstanceTable.idColumn.
         */
        val idColumn = "ach_id"
        val hiddenColumn = "hidden"
        val achievedMessageColumn = "achieved_message"
        val NAME = "name"
        val URL_ID = "url_id"
        val THUMB = "thumb"
        val pointsColumn = "points"
        val typeColumn = "type"
        val HINT = "hint"
    }
}
