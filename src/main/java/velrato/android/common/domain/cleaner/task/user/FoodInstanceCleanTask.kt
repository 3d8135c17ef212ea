/*
 * Wipes stored food instances: clean() runs a delete-all operation, then clears the FOOD_INSTANCE
 * sync timestamp through the inherited RepoCleanTask helper.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.operation.DeleteAllFoodInstances
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class FoodInstanceCleanTask @Inject constructor() : RepoCleanTask() {
    /**
     * Filled by field injection; because it is lateinit, access before injection throws.
     */
    @Inject
    lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    override suspend fun clean() {
        DeleteAllFoodInstances().execute()

        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
    }
}
