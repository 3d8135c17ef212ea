/*
 * Writes a list of food instances into food_instance through the AsyncDatabaseListTransaction
 * base, converting each with FoodInstanceMapper and replacing any row that conflicts on a unique
 * key.
 */
package velrato.android.common.domain.db.foodinstance.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertFoodInstances(foodInstances: List<FoodInstance>) : AsyncDatabaseListTransaction<FoodInstance>(foodInstances) {

    @Inject
    lateinit var mapper: FoodInstanceMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()
        this.mapper = FoodInstanceMapper()
    }

    override fun processItem(item: FoodInstance): Int {
        // insertWithOnConflict returns the new row id or -1 on failure, so each item counts 1 when
        // written and 0 otherwise.
        return if (database.insertWithOnConflict("food_instance", null, mapper.toContentValues(item), SQLiteDatabase.CONFLICT_REPLACE) > 0) {
            1
        } else {
            0
        }
    }
}
