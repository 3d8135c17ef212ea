/*
 * Stores a list of food plans in food_plan through the AsyncDatabaseListTransaction base, turning
 * each plan into ContentValues with FoodPlanMapper.
 */
package velrato.android.common.domain.db.foodplan.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertFoodPlans(foodPlans: List<FoodPlan>) : AsyncDatabaseListTransaction<FoodPlan>(foodPlans) {

    @Inject
    lateinit var mapper: FoodPlanMapper

    init {
        DaggerDatabaseComponent.builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()
        this.mapper = FoodPlanMapper()
    }

    override fun processItem(item: FoodPlan): Int {
        // SQLiteDatabase.replace is an INSERT OR REPLACE that returns the row id or -1. A plan
        // whose unique key already exists overwrites that row and counts 1, and a failed write
        // counts 0.
        return if (database.replace(FoodPlanTable.tableName, null, mapper.toContentValues(item)) > 0) {
            1
        } else {
            0
        }
    }
}
