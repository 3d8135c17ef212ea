/*
 * Defines the member_note table: onCreate builds every current column in one pass, and onUpgrade
 * adds the columns that older databases lack. Each upgrade block runs only when oldVersion equals
 * its number exactly, so an upgrade from any other version changes nothing here. The added columns
 * get no default, so rows already present hold NULL in them.
 */
package velrato.android.coaching.domain.db.note

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils.TYPE
import velrato.android.common.domain.db.DatabaseUtils.createNextIndex
import velrato.android.common.domain.db.DatabaseUtils.newTableBuilder
import velrato.android.common.domain.db.DatabaseUtils.tryExecute
import velrato.android.logging.Logger

class MemberNoteTable : DatabaseTable {
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 1) {
            // Adds the local_member_id column and its index
            try {
                // A failure here is recorded and the upgrade goes on, so the column or its index
                // may be missing afterwards.
                tryExecute(db, "alter table " + TABLE_NAME + " add column "
                        + "local_member_id" + " INTEGER")
                createNextIndex(db, TABLE_NAME, "local_member_id")
            } catch (e: Exception) {
                // Log and continue instead of crashing
                Logger.recordException(e)
            }
        }
        // Unlike the block above, these statements are not wrapped in try, so an exception here
        // leaves the method.
        if (oldVersion == 8) {
            // Adds the from_user_id, modified and deleted columns
            tryExecute(db, "alter table " + TABLE_NAME + " add column "
                    + "from_user_id" + " INTEGER")
            tryExecute(db, "alter table " + TABLE_NAME + " add column "
                    + "modified" + " INTEGER")
            tryExecute(db, "alter table " + TABLE_NAME + " add column "
                    + "deleted" + " INTEGER")
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        val tableBuilder = newTableBuilder(db, TABLE_NAME)
        tableBuilder.addIdColumn()
        tableBuilder.addColumn("note_id", TYPE.INTEGER)
        // By placement, each indexLastColumn call follows the column it indexes, so note_id,
        // local_member_id and member_id get indexes.
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("local_member_id", TYPE.INTEGER)
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("member_id", TYPE.INTEGER)
        tableBuilder.indexLastColumn()
        tableBuilder.addColumn("club_id", TYPE.INTEGER)
        tableBuilder.addColumn("timestamp", TYPE.INTEGER)
        tableBuilder.addColumn("note_text", TYPE.TEXT)
        tableBuilder.addColumn("note_type", TYPE.TEXT)
        tableBuilder.addColumn("from_user_avatar", TYPE.TEXT)
        tableBuilder.addColumn("from_user_name", TYPE.TEXT)
        tableBuilder.addColumn("from_user_id", TYPE.INTEGER)
        tableBuilder.addColumn("modified", TYPE.INTEGER)
        tableBuilder.addColumn("deleted", TYPE.INTEGER)
        // findUnSynced reads this flag and returns only the rows where it equals 1.
        tableBuilder.addColumn("dirty", TYPE.INTEGER)
        tableBuilder.execute()
    }

    companion object {
        const val TABLE_NAME = "member_note"
    }
}
