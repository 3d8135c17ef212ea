/*
 * Writes food barcodes one row per item using CONFLICT_REPLACE, so a row that breaks a unique
 * constraint is deleted and replaced instead of failing.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodbarcode.FoodBarcode
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper

/** Stores food barcodes (table food_barcode), replacing a row with the same barcode. */
class InsertFoodBarcodes(barcodes: List<FoodBarcode>) : AsyncDatabaseListTransaction<FoodBarcode>(barcodes) {

    private val mapper = FoodBarcodeMapper()

    /**
     * insertWithOnConflict returns -1 on failure, so an item counts 1 only when a positive row id
     * comes back, and a replaced row still counts 1.
     */
    override fun processItem(item: FoodBarcode): Int =
        if (database.insertWithOnConflict("food_barcode", null, mapper.toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE) > 0) 1 else 0
}
