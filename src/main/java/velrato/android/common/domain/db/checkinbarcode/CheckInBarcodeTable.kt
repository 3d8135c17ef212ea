/*
 * Defines the check_in_barcode table. createTable builds it with an id column, NOT NULL value,
 * type and timestamp columns, and an optional name column. The companion holds the names that
 * operations use to build their queries.
 */
package velrato.android.common.domain.db.checkinbarcode

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class CheckInBarcodeTable : DatabaseTable {

    override fun createTable(db: SQLiteDatabase) {
        val builder = DatabaseUtils.newTableBuilder(db, tableName)
        builder.addIdColumn()
        builder.addConstrainedColumn(valueColumn, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addConstrainedColumn(typeColumn, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn(nameColumn, DatabaseUtils.TYPE.TEXT)
        builder.addConstrainedColumn(timestampColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.execute()
    }

    /**
     * No version needs a migration for this table, so upgrades leave it as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {}

    companion object {
        val tableName = "check_in_barcode"
        /**
         * _id is the column that DeleteCheckInBarcodesByLocalId matches barcode ids against.
         */
        val idColumn = "_id"
        val valueColumn = "value"
        val typeColumn = "type"
        val nameColumn = "name"
        val timestampColumn = "timestamp"
    }
}
