/*
 * Defines the custom home screen settings table, with at most one row per club. createTable builds
 * the full schema with the DatabaseUtils builder. onUpgrade gives a table coming from version 14
 * the same columns by adding six of them with ALTER TABLE. The companion object's column names are
 * shared by the builder, the upgrade statements and the mapping code.
 */
package velrato.android.common.domain.db.customhomescreensettings

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.NOTNULL
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT.UNIQUE
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class CustomHomeScreenSettingsTable : DatabaseTable {

    companion object {
        val tableName = "custom_home_screen_settings"

        val clubIdColumn = "club_id"
        val backgroundColorColumn = "background_color"
        val itemsPerRowColumn = "items_per_row"
        val horizontalTextAlignmentColumn = "horizontal_text_alignment"
        val textShadowEnabledColumn = "text_shadow_enabled"
        val shapeColumn = "shape"
        val headerBackgroundTypeColumn = "header_background_type"
        val useBackgroundImageColumn = "use_background_image"
        val backgroundImageColumn = "background_image"
        val backgroundOverlayColorColumn = "background_overlay_color"
        val backgroundOverlayOpacityColumn = "background_overlay_opacity"
        val tileBorderColorColumn = "tile_border_color"
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        // Only an upgrade whose old version is exactly 14 adds these columns. Any other old
        // version leaves the table as it is.
        if (oldVersion == 14) {
            // SQLite's ALTER TABLE adds one column per statement, hence six separate calls. A NOT
            // NULL column can only be added with a non-null default, so existing rows get the
            // empty string here.
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ")
                    .append(tableName)
                    .append(" add column ")
                    .append(headerBackgroundTypeColumn)
                    .append(" TEXT NOT NULL DEFAULT ''")
                    .toString()
            )
            // Existing rows get 0 for this non-null integer column.
            DatabaseUtils.tryExecute(db, "alter table $tableName add column $useBackgroundImageColumn INTEGER NOT NULL DEFAULT 0")
            // The image, overlay and border columns are nullable, so they need no default and
            // existing rows read null.
            DatabaseUtils.tryExecute(db, "alter table $tableName add column $backgroundImageColumn TEXT")
            DatabaseUtils.tryExecute(db, "alter table $tableName add column $backgroundOverlayColorColumn TEXT")
            DatabaseUtils.tryExecute(db, "alter table $tableName add column $backgroundOverlayOpacityColumn REAL")
            DatabaseUtils.tryExecute(db, "alter table $tableName add column $tileBorderColorColumn TEXT")
        }
    }

    override fun createTable(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            addIdColumn()
            // NOTNULL plus UNIQUE makes club id a one-row-per-club key. A REPLACE for a club that
            // already has a row therefore removes the old row and inserts the new one.
            addConstrainedColumn(clubIdColumn, TYPE.INTEGER, NOTNULL, UNIQUE)
            indexLastColumn()
            addConstrainedColumn(backgroundColorColumn, TYPE.TEXT, NOTNULL)
            addConstrainedColumn(itemsPerRowColumn, TYPE.INTEGER, NOTNULL)
            addConstrainedColumn(horizontalTextAlignmentColumn, TYPE.TEXT, NOTNULL)
            addConstrainedColumn(textShadowEnabledColumn, TYPE.INTEGER, NOTNULL)
            addConstrainedColumn(shapeColumn, TYPE.TEXT, NOTNULL)
            // These two columns are non-null here, as they are in the upgrade path, so created and
            // upgraded tables enforce the same constraints.
            addConstrainedColumn(headerBackgroundTypeColumn, TYPE.TEXT, NOTNULL)
            addConstrainedColumn(useBackgroundImageColumn, TYPE.INTEGER, NOTNULL)
            // These four columns stay nullable, matching the columns that onUpgrade adds without
            // defaults.
            addColumn(backgroundImageColumn, TYPE.TEXT)
            addColumn(backgroundOverlayColorColumn, TYPE.TEXT)
            addColumn(backgroundOverlayOpacityColumn, TYPE.REAL)
            addColumn(tileBorderColorColumn, TYPE.TEXT)
        }.execute()
    }
}
