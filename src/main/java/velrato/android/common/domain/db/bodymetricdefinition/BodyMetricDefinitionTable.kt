/*
 * Sets up the SQLite schema for the bodymetricdef table. The companion holds the table and column
 * names for other code to use. onCreate declares the columns one by one through a DatabaseUtils
 * table builder and indexes some of them. onUpgrade leaves the table unchanged at every version.
 */
package velrato.android.common.domain.db.bodymetricdefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/**
 * Table representing definitions of body metrics.
 */
class BodyMetricDefinitionTable : DatabaseTable {

    /**
     * Other code should read these names rather than repeat the literal strings, so that they stay
     * in line with the schema built below.
     */
    companion object {
        val TABLE_NAME = "bodymetricdef"
        val COLUMN_TYPE = "type"
        val COLUMN_NAME = "name"
        val COLUMN_READ_ONLY = "read_only"
        val COLUMN_PRO_ONLY = "pro_only"
        val COLUMN_UNIT_METRIC = "unit_metric"
        val COLUMN_UNIT_IMPERIAL = "unit_imperial"
        val COLUMN_UNIT_TYPE = "unit_type"
        val COLUMN_MAX = "max"
        val COLUMN_INCREMENT = "increment"
        val COLUMN_ORD = "ord"
        val COLUMN_LAST_USED = "lastused"
    }

    override fun onCreate(db: SQLiteDatabase) {
        val builder = DatabaseUtils.newTableBuilder(db, TABLE_NAME)
        builder.addIdColumn()
        // NOT NULL plus UNIQUE allows only one row for each type, so inserting a second row with
        // the same type fails.
        builder.addConstrainedColumn(COLUMN_TYPE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE)
        // Each indexLastColumn call comes straight after the column it goes with; reordering the
        // lines would change which columns get indexed.
        builder.indexLastColumn()
        builder.addConstrainedColumn(COLUMN_NAME, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumn(COLUMN_READ_ONLY, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_PRO_ONLY, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_UNIT_METRIC, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(COLUMN_UNIT_IMPERIAL, DatabaseUtils.TYPE.TEXT)
        builder.addColumn(COLUMN_UNIT_TYPE, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_MAX, DatabaseUtils.TYPE.REAL)
        builder.addColumn(COLUMN_INCREMENT, DatabaseUtils.TYPE.REAL)
        builder.addColumn(COLUMN_ORD, DatabaseUtils.TYPE.INTEGER)
        builder.addColumn(COLUMN_LAST_USED, DatabaseUtils.TYPE.INTEGER)
        builder.indexLastColumn()
        // Called only once every column has been added.
        builder.execute()
    }

    /**
     * The body is empty, so whatever version i is, an upgrade never changes this table.
     */
    override fun onUpgrade(db: SQLiteDatabase, i: Int) {

    }
}
