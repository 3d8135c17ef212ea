/*
 * Deletes the given food barcodes from the food_barcode table, running one delete per list item
 * against the barcode column.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodbarcode.FoodBarcode

class DeleteFoodBarcodes(items: List<FoodBarcode>) :
    AsyncDatabaseListTransaction<FoodBarcode>(items) {

    /**
     * The barcode string is the only selection argument, and the method returns the row count of
     * this single delete.
     */
    override fun processItem(item: FoodBarcode): Int {
        val barcode = item.barcode
        // No argument is bound when the barcode is missing
        return database.delete("food_barcode", buildIdSelection("barcode", 0L), if (barcode != null) arrayOf(barcode) else emptyArray())
    }
}
