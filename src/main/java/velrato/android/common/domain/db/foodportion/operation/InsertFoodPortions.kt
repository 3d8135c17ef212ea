/*
 * Turns each portion of the list into column values with FoodPortionMapper and inserts it into
 * food_portion.
 */
package velrato.android.common.domain.db.foodportion.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.model.foodportion.FoodPortionMapper

/** Stores food portions (table food_portion), replacing a row with the same key. */
class InsertFoodPortions(portions: List<FoodPortion>) : AsyncDatabaseListTransaction<FoodPortion>(portions) {

    private val mapper = FoodPortionMapper()

    /**
     * insertWithOnConflict returns the new row id, or -1 on failure, so a stored portion counts 1
     * and a failed one 0.
     */
    override fun processItem(item: FoodPortion): Int =
        if (database.insertWithOnConflict("food_portion", null, mapper.toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE) > 0) 1 else 0
}
