/*
 * Wipes stored food plans: clean() runs a delete-all operation, then clears the FOOD_PLAN sync
 * timestamp through the inherited RepoCleanTask helper.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.operation.DeleteAllFoodPlans
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class FoodPlanCleanTask @Inject constructor() : RepoCleanTask() {
    @Inject
    lateinit var foodPlanDataMapper: FoodPlanDataMapper

    /**
     * This suspends while the delete runs, and the timestamp step starts only after the delete
     * finishes.
     */
    override suspend fun clean() {
        DeleteAllFoodPlans().execute()

        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_PLAN)
    }
}
