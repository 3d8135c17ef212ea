/*
 * Creates the club_feature table with an id column, a non-null club_id that is indexed for lookups
 * by club, and non-null name and enabled columns. onUpgrade does nothing, so the schema stays as
 * created.
 */
package velrato.android.common.domain.db.clubfeatures

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class ClubFeatureTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addConstrainedColumn(CLUB_ID_COLUMN, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            // The index goes on club_id because that is the column added just before this call.
            indexLastColumn()
            addConstrainedColumn(NAME_COLUMN, TYPE.TEXT, CONSTRAINT.NOTNULL)
            addConstrainedColumn(ENABLED_COLUMN, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            execute()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
    }

    companion object {
        /**
         * These names are shared with the code that writes feature rows.
         */
        val TABLE_NAME = "club_feature"
        val NAME_COLUMN = "name"
        val CLUB_ID_COLUMN = "club_id"
        val ENABLED_COLUMN = "enabled"
    }
}
