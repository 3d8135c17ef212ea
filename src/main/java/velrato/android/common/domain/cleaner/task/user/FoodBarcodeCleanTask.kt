/*
 * Clean task whose suspend clean step runs one database operation that deletes every stored food
 * barcode, with no user or club filter.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodbarcode.operation.DeleteAllFoodBarcodes
import javax.inject.Inject

/** Removes every stored food barcode. */
class FoodBarcodeCleanTask @Inject constructor() : RepoCleanTask() {

    override suspend fun clean() {
        DeleteAllFoodBarcodes().execute()
    }
}
