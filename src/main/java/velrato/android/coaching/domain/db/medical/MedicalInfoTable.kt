/*
 * Defines the medical_info SQLite table. onCreate builds the full current schema, and onUpgrade
 * adds what older schemas lack. The companion constants are the column names that the medical info
 * operations query and write.
 */
package velrato.android.coaching.domain.db.medical

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.TYPE.INTEGER
import velrato.android.common.domain.db.DatabaseUtils.TYPE.TEXT

class MedicalInfoTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        // Each indexLastColumn indexes the column added just before it, so guid, local_member_id,
        // member_id, deleted and dirty get indexes; nothing is created until execute runs.
        val builder = DatabaseUtils.newTableBuilder(db, TABLE_NAME)
            .addIdColumn()

            .addColumn(COL_REMOTE_UNIQUE_ID, TEXT)
                .indexLastColumn()
            .addColumn(COL_LOCAL_MEMBER_ID, INTEGER)
                .indexLastColumn()
            .addColumn(COL_USER_ID, INTEGER)
                .indexLastColumn()
            .addColumn(COL_CLUB_ID, INTEGER)

            .addColumn(COL_TYPE, TEXT)
            .addColumn(COL_VALUE, TEXT)

            .addColumn(COL_TIMESTAMP_END_DATE, INTEGER)
            .addColumn(COL_TIMESTAMP_CREATED, INTEGER)
            .addColumn(COL_TIMESTAMP_EDIT, INTEGER)

            .addColumn(COL_DELETED, INTEGER)
                .indexLastColumn()
            .addColumn(COL_DIRTY, INTEGER)
                .indexLastColumn()
        builder.execute()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Only version 1 has a step, adding the local_member_id column and index that onCreate
        // already builds, so upgraded and new tables match; other old versions change nothing.
        when (oldVersion) {
            1 -> {
                DatabaseUtils.tryExecute(db, "alter table $TABLE_NAME add column $COL_LOCAL_MEMBER_ID INTEGER")
                DatabaseUtils.createNextIndex(db, TABLE_NAME, COL_LOCAL_MEMBER_ID)
            }
        }
    }

    companion object {
        const val TABLE_NAME = "medical_info"

        const val COL_ID = "_id"

        const val COL_REMOTE_UNIQUE_ID = "guid"

        const val COL_LOCAL_MEMBER_ID = "local_member_id"
        /**
         * Stores the remote member id; SoftDeleteByType matches remoteMemberId against this
         * column.
         */
        const val COL_USER_ID = "member_id"
        const val COL_CLUB_ID = "club_id"

        const val COL_TYPE = "type"
        const val COL_VALUE = "value"

        const val COL_TIMESTAMP_END_DATE = "timestamp_end_date"
        const val COL_TIMESTAMP_CREATED = "timestamp_created"
        const val COL_TIMESTAMP_EDIT = "timestamp_edit"

        /**
         * Deleted and dirty are integer columns; the operations write 1 to set them and false to
         * clear dirty.
         */
        const val COL_DELETED = "deleted"
        const val COL_DIRTY = "dirty"
    }
}
