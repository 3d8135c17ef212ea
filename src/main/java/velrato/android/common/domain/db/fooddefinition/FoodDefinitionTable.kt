package velrato.android.common.domain.db.fooddefinition

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * Foods and meals the user logged or created; the columns are the ones FoodDefinitionMapper reads
 * and writes. FOOD_ID is the server's id, empty until the definition is sent.
 */
class FoodDefinitionTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(FOOD_ID, TYPE.TEXT)
            indexLastColumn()
            for (column in listOf("name", "brand", "description", "searchfield", "url_id", "image", "nutrition_values", "meal_products", "barcodes")) {
                addColumn(column, TYPE.TEXT)
            }
            for (column in listOf("user_id_owner", "club_ID", "group_code", "db_id", "is_verified", "allowed_to_add_or_edit", "dirty", "type", "deleted", "timestamp_edit", "reported")) {
                addColumn(column, TYPE.INTEGER)
            }
            addColumn("kcal", TYPE.REAL)
            addColumn("image_bitmap", TYPE.BLOB)
            execute()
        }
    }

    companion object {
        const val TABLE_NAME = "food_definition"
        const val FOOD_ID = "id"
    }
}
