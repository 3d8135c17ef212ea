/*
 * Defines the navigation_item table and its one migration. onCreate and onUpgrade both go through
 * createTable, so a fresh table and a migrated one get the same columns and indexes. The companion
 * object names each column for createTable, for the copy query and for other callers. Upgrading
 * from version 121 builds a _copy table, copies the eleven columns over with INSERT ... SELECT,
 * drops the old table and renames the copy into its place.
 */
package velrato.android.common.domain.db.navigationitem

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class NavigationItemTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db, tableName)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Only an upgrade from exactly 121 takes this branch. Any other oldVersion, lower or
        // higher, leaves the table unchanged.
        if (oldVersion == 121) {
            // Rebuild the table through a copy so it gets the current column definitions.
            createTable(db, tableName + "_copy")

            // The INSERT has no column list, so SQL fills the copy by position. The SELECT
            // therefore names columns in the same order createTable declares them, giving "INSERT
            // INTO navigation_item_copy SELECT navigation_item_id, club_id, … deleted FROM
            // navigation_item". Reordering either side would shift data into the wrong columns.
            val builder = StringBuilder()
            builder.append("INSERT INTO")
                .append(" ")
                .append(tableName + "_copy")
                .append(" ")
                .append("SELECT")
                .append(" ")
                .append(idColumn)
                .append(",")
                .append(" ")
                .append(clubIdColumn)
                .append(",")
                .append(" ")
                .append(homeScreenVisibleColumn)
                .append(",")
                .append(" ")
                .append(homeScreenLabelColumn)
                .append(",")
                .append(" ")
                .append(homeScreenOrderColumn)
                .append(",")
                .append(" ")
                .append(homeScreenPictureColumn)
                .append(",")
                .append(" ")
                .append(itemBackgroundColorColumn)
                .append(",")
                .append(" ")
                .append(proOnlyColumn)
                .append(",")
                .append(" ")
                .append(appLinkColumn)
                .append(",")
                .append(" ")
                .append(webLinkAuthenticationMethodColumn)
                .append(",")
                .append(" ")
                .append(deletedColumn)
                .append(' ')
                .append("FROM")
                .append(" ")
                .append(tableName)

            // The steps run copy, then drop, then rename. Dropping before the copy would lose
            // every row.
            DatabaseUtils.tryExecute(db, builder.toString())
            DatabaseUtils.dropTable(db, tableName)
            // After the rename the rebuilt table carries the usual name again, so code that uses
            // tableName keeps working.
            DatabaseUtils.tryExecute(db, "ALTER TABLE " + tableName + "_copy" + " RENAME TO " + tableName)
        }
    }

    /**
     * The table name is a parameter so one definition serves both the live table and the temporary
     * _copy.
     */
    private fun createTable(database: SQLiteDatabase, name: String) {
        val tableBuilder = DatabaseUtils.newTableBuilder(database, name)

        tableBuilder.addConstrainedColumn(idColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.PRIMARY_KEY)
        tableBuilder.indexLastColumn()

        // id, club_id and home_screen_visible are each indexed right after being added.
        tableBuilder.addConstrainedColumn(clubIdColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.indexLastColumn()

        tableBuilder.addConstrainedColumn(homeScreenVisibleColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.indexLastColumn()

        // Besides those three columns, only pro_only and deleted are NOTNULL. Label, order,
        // picture, colour and both link columns may be null.
        tableBuilder.addColumn(homeScreenLabelColumn, DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn(homeScreenOrderColumn, DatabaseUtils.TYPE.INTEGER)
        tableBuilder.addColumn(homeScreenPictureColumn, DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn(itemBackgroundColorColumn, DatabaseUtils.TYPE.TEXT)
        tableBuilder.addConstrainedColumn(proOnlyColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        tableBuilder.addColumn(appLinkColumn, DatabaseUtils.TYPE.TEXT)
        tableBuilder.addColumn(webLinkAuthenticationMethodColumn, DatabaseUtils.TYPE.TEXT)
        tableBuilder.addConstrainedColumn(deletedColumn, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)

        tableBuilder.execute()
    }

    /**
     * These names feed both createTable and the migration SQL, so renaming a column here changes
     * both places together.
     */
    companion object {

        /**
         * Public so that other code can query this table (NavigationItemMapper writes every column).
         */
        val tableName = "navigation_item"
        val idColumn = "navigation_item_id"
        val clubIdColumn = "club_id"
        val homeScreenVisibleColumn = "home_screen_visible"
        val homeScreenLabelColumn = "home_screen_label"
        val homeScreenOrderColumn = "home_screen_order"
        val homeScreenPictureColumn = "home_screen_picture"
        val itemBackgroundColorColumn = "item_background_color"
        val proOnlyColumn = "pro_only"
        val appLinkColumn = "app_link"
        val webLinkAuthenticationMethodColumn = "web_link_authentication_method"
        val deletedColumn = "deleted"
    }
}
