/*
 * Defines the member_permission schema: an id column, non-null integer member_id and club_id
 * columns, and a non-null technical_name text column, with an index on club_id.
 */
package velrato.android.coaching.domain.db.permission

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class MemberPermissionsTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME)
            .addIdColumn()
            .addColumn(MEMBER_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            .addColumn(CLUB_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .indexLastColumn()
            .addColumn(TECHNICAL_NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            .execute()
    }

    /**
     * Empty, so upgrades leave this table's rows and columns as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, previousVersion: Int) {
        // no upgrade necessary for this table
    }

    companion object {
        private const val TABLE_NAME = "member_permission"

        /**
         * These column names are public for use in queries, while the table name stays private.
         */
        const val MEMBER_ID = "member_id"
        const val CLUB_ID = "club_id"
        const val TECHNICAL_NAME = "technical_name"
    }
}
