/*
 * Defines the schema of the recent-search table, whose TABLE_NAME is shared by the repository and
 * every recent-search operation.
 */
package velrato.android.virtuagym.domain.db.recentsearch

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class RecentSearchTable : DatabaseTable {
    companion object {
        /**
         * The repository and the delete, insert and update operations all reach the table through
         * this name.
         */
        const val TABLE_NAME = "recent_search"
    }

    override fun createTable(db: SQLiteDatabase) {
        // Column names here must match the literal strings used elsewhere, such as club_id, type
        // and timestamp. The index call comes straight after club_id, the column the repository
        // and deletes filter on. Type is the only column marked NOT NULL, so an insert without it
        // fails.
        DatabaseUtils.newTableBuilder(db, TABLE_NAME)
                .addIdColumn()
                .addColumn("club_id", TYPE.INTEGER)
                .indexLastColumn()
                .addColumn("type", TYPE.TEXT, CONSTRAINT.NOTNULL)
                .addColumn("local_id", TYPE.INTEGER)
                .addColumn("remote_id", TYPE.INTEGER)
                .addColumn("image_id", TYPE.TEXT)
                .addColumn("title", TYPE.TEXT)
                .addColumn("is_pro", TYPE.INTEGER)
                .addColumn("timestamp", TYPE.INTEGER)
                .execute()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {

    }
}
