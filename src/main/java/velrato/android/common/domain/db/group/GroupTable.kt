/*
 * Builds the fitgroup table with a DatabaseUtils table builder when the database is first created,
 * and does nothing on upgrade. Columns are declared one at a time in order, and execute is called
 * only after all of them are declared.
 */
package velrato.android.common.domain.db.group

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class GroupTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        val table = DatabaseUtils.newTableBuilder(db, "fitgroup")
        table.addConstrainedColumn("group_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY)
        // indexLastColumn acts on the column added just before it, so it must stay right after
        // group_id.
        table.indexLastColumn()
        // The NOTNULL columns need a value on every insert. club_id, avatar and header_image may
        // be left null.
        table.addConstrainedColumn("name", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("descr", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("language", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("joinable", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("allowed_to_comment", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("allowed_to_post", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("nr_members", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("joined", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn("pending_invitation", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addColumn("club_id", DatabaseUtils.TYPE.INTEGER)
        table.addColumn("avatar", DatabaseUtils.TYPE.TEXT)
        table.addColumn("header_image", DatabaseUtils.TYPE.TEXT)
        table.execute()
    }

    /**
     * Empty for every oldVersion, so existing installs keep the table as it was first created.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}
}
