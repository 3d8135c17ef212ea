/*
 * Wipes stored food definitions: clean() runs a delete-all operation, then clears the
 * FOOD_DEFINITION_CLUB sync timestamp through the helper inherited from RepoCleanTask.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.operation.DeleteAllFoodDefinitions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import javax.inject.Inject

class FoodDefinitionCleanTask @Inject constructor() : RepoCleanTask() {
    @Inject
    lateinit var foodDefinitionDataMapper: FoodDefinitionDataMapper

    /**
     * The timestamp is cleared only after the delete call returns, so a delete that throws leaves
     * the timestamp in place.
     */
    override suspend fun clean() {
        DeleteAllFoodDefinitions().execute()

        clearLastSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_DEFINITION_CLUB)
    }
}
