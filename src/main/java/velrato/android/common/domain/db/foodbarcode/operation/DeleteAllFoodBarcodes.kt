/*
 * Deletes rows from the food_barcode table with no selection or arguments, in one transaction, and
 * returns the count that database.delete reports.
 */
package velrato.android.common.domain.db.foodbarcode.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllFoodBarcodes :
    AsyncDatabaseTransaction() {

    override fun performWork(): Int {
        return database.delete("food_barcode", null, null)
    }
}
