/*
 * Defines the schema of the video_on_demand_video table that InsertVideoOnDemandVideos fills and
 * DeleteAllVideoOnDemandVideos empties. createTable builds the table column by column through a
 * DatabaseUtils table builder and runs it once with execute.
 */
package velrato.android.features.vod.domain.db

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class VideoOnDemandVideoTable : DatabaseTable {

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
    }

    override fun createTable(db: SQLiteDatabase) {
        val tableBuilder = DatabaseUtils.newTableBuilder(db, "video_on_demand_video")
        tableBuilder.addIdColumn()
        // remote_id is unique and not null, so a later replace with the same remote id overwrites
        // the earlier row instead of adding a second one.
        tableBuilder.addColumn("remote_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE, DatabaseUtils.CONSTRAINT.NOTNULL).indexLastColumn()
        tableBuilder.addColumn("name", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("duration", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumn("calories", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumn("description", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("thumb_url", DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn("search_field", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL).indexLastColumn()
        tableBuilder.addColumn("difficulty_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumn("equipment_ids", DatabaseUtils.TYPE.TEXT)
        // Holds ids joined by commas in ascending order, for example "3,12", as the insert
        // operation writes them.
        tableBuilder.addColumn("category_ids", DatabaseUtils.TYPE.TEXT).indexLastColumn()
        tableBuilder.addColumn("instructor_ids", DatabaseUtils.TYPE.TEXT)
        tableBuilder.execute()
    }

    companion object
}
