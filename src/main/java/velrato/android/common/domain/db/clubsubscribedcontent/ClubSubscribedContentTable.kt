/*
 * Defines the club subscribed content table. The table and column names live in the companion
 * object so that queries and table creation use the same strings. createTable builds the schema
 * through the DatabaseUtils table builder.
 */
package velrato.android.common.domain.db.clubsubscribedcontent

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ClubSubscribedContentTable : DatabaseTable {

    companion object {
        val tableName = "club_subscribed_content"

        val clubIdColumn = "club_id"
        val contentClubIdColumn = "content_club_club_Id"
        val contentTypeColumn = "content_type"
    }

    /**
     * No upgrade statements run for this table, whatever the old version.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {

    }

    /**
     * Adds an id column plus three non-null columns. Each is followed by indexLastColumn, so club
     * id, content club id and content type each get their own index.
     */
    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            addIdColumn()
            addConstrainedColumn(clubIdColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexLastColumn()
            addConstrainedColumn(contentClubIdColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexLastColumn()
            addConstrainedColumn(contentTypeColumn, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexLastColumn()
        }.execute()
    }

}
