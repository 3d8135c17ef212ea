/*
 * Marks one stored food barcode as no longer dirty by setting its dirty column to 0, matching the
 * row on its barcode.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import android.content.ContentValues

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.foodbarcode.FoodBarcode

class SetFoodBarcodeClean(
    private val foodBarcode: FoodBarcode
) : AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        val values = ContentValues()
        values.put("dirty", 0)

        // Returns the number of updated rows, which is 0 when no stored row has this barcode.
        return database.update("food_barcode", values, "barcode = ?", arrayOf(foodBarcode.barcode))
    }
}
