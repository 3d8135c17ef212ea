/*
 * Defines the club_member schema: column names shared with the repository, table creation and
 * migrations that add columns to older tables. onCreate builds the full current layout in one
 * step. onUpgrade takes an old version and adds only the columns tied to that exact version.
 */
package velrato.android.common.domain.db.clubmember

import android.database.sqlite.SQLiteDatabase
import app.db.sql.CommonUtils
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class ClubMemberTable : DatabaseTable {

    companion object {
        val TABLE_NAME = "club_member"
        val USER_ID = "user_id"
        val CLUB_ID = "club_id"
        val SUPER_CLUB_ID = "super_club_id"
        val MEMBER_ID = "member_id"
        val EXTERNAL_MEMBER_ID = "external_member_id"
        val CLUB_MEMBER_ID = "club_member_id"
        val MEMBER_PRO = "member_pro"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // member_id is NOT NULL and UNIQUE, so each member id fits in at most one row. The index
        // follows club_id, the column added just before it, which the club lookups filter on.
        DatabaseUtils.newTableBuilder(db, TABLE_NAME)
                .addIdColumn()
                .addConstrainedColumn(USER_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .addConstrainedColumn(MEMBER_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
                .addConstrainedColumn(CLUB_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
                .indexLastColumn()
                .addColumn(SUPER_CLUB_ID, DatabaseUtils.TYPE.INTEGER)
                .addColumn(EXTERNAL_MEMBER_ID, DatabaseUtils.TYPE.TEXT)
                .addColumn(CLUB_MEMBER_ID, DatabaseUtils.TYPE.TEXT)
                .addColumn(MEMBER_PRO, DatabaseUtils.TYPE.INTEGER)
                .execute()
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Each branch matches one exact old version with ==, not a range. Any other old version
        // adds none of these columns here.
        if (oldVersion == 11) {
            CommonUtils.appendAndExecuteSql(CommonUtils.newBuilderWithString("alter table ").append(TABLE_NAME)
                    .append(" add column "), EXTERNAL_MEMBER_ID, " TEXT", db)
        }

        if (oldVersion == 17) {
            DatabaseUtils.tryExecute(db, CommonUtils.newBuilderWithString("alter table ").append(TABLE_NAME).append(" add column ").append(SUPER_CLUB_ID).append(" INTEGER").toString())
            CommonUtils.appendAndExecuteSql(StringBuilder().append("alter table ").append(TABLE_NAME).append(" add column "), CLUB_MEMBER_ID, " TEXT", db)
        }

        if (oldVersion == 114) {
            CommonUtils.appendAndExecuteSql(CommonUtils.newBuilderWithString("alter table ").append(TABLE_NAME)
                    .append(" add column "), MEMBER_PRO, " INTEGER", db)
        }
    }

}
