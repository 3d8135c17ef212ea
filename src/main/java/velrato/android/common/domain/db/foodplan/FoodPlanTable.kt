/*
 * Defines the food_plan table schema, keeping the column names in the companion object so that
 * operations such as SetRemoteId and InsertFoodPlans use the same strings the table builder used.
 * onCreate builds the full current layout. onUpgrade adds the user_id column and its index when
 * called with version 2, so older tables reach the same shape.
 */
package velrato.android.common.domain.db.foodplan

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class FoodPlanTable : DatabaseTable {

    /**
     * Only version 2 has a step; any other value leaves the table as it is. The column is added
     * without NOT NULL, matching onCreate, so existing rows simply get a null user_id.
     */
    override fun onUpgrade(db: SQLiteDatabase, currentVersion: Int) {
        when (currentVersion) {
            2 -> {
                db.execSQL("alter table " + tableName + " add column " + userIdColumn + " INTEGER")
                DatabaseUtils.createNextIndex(db, tableName, userIdColumn)
            }
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // indexLastColumn follows user_id, so that column is indexed here as it is in the upgrade
        // path. The remote id, user_id and daily_need columns may hold null; every other column
        // added here is NOT NULL, so each insert must supply values for them.
        DatabaseUtils.newTableBuilder(db, tableName)
                .addIdColumn()
                .addColumn(remoteIdColumn, DatabaseUtils.TYPE.INTEGER)
                .addColumn(userIdColumn, DatabaseUtils.TYPE.INTEGER)
                .indexLastColumn()
                .addConstrainedColumn(dietIdColumn, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(prefWeight, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(calories, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(protein, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(fats, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(carbs, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addColumn(dailyNeed, DatabaseUtils.TYPE.INTEGER)
                .addConstrainedColumn(startDate, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(endDate, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(workHours, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(workDays, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(sleepTime, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(activeType, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(workType, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(dirty, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(timestampCreated, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(timestampEdit, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .execute()
    }

    companion object {

        val tableName = "food_plan"

        /**
         * remoteIdColumn holds the server's plan id and idColumn the local row id; SetRemoteId
         * writes the first while selecting the row by the second.
         */
        val remoteIdColumn = "id"
        val idColumn = "_id"
        val userIdColumn = "user_id"
        val dietIdColumn = "diet_id"
        val prefWeight = "pref_weight"
        val calories = "calories"
        val protein = "protein"
        val fats = "fats"
        val carbs = "carbs"
        val dailyNeed = "daily_need"
        val startDate = "start_date"
        val endDate = "end_date"
        val workHours = "workhours"
        val workDays = "workdays"
        val sleepTime = "sleeptime"
        val activeType = "active_type"
        val workType = "work_type"
        /**
         * SetRemoteId sets dirty to 0 once a server id has been stored for the row.
         */
        val dirty = "dirty"
        val timestampCreated = "timestamp_created"
        val timestampEdit = "timestamp_edit"
    }
}
