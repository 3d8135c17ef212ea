/*
 * Downloads the server's food plans and stores them locally, acting as an Rx Single source. `call`
 * blocks its thread with `runBlocking` while `fetchFoodPlans` suspends on the requester, then
 * inserts the list and updates the food plan sync timestamp. Any throwable from fetching,
 * inserting or updating goes to `OnSyncError`. Both helpers are open, so a subclass can swap the
 * data source or the success handling.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.operation.InsertFoodPlans
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

open class DownloadFoodPlans @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var requester: FoodPlanRequester
    @Inject lateinit var dataMapper: FoodPlanDataMapper

    open suspend fun fetchFoodPlans(): List<FoodPlan> {
        return requester.getFoodPlans()
    }

    open fun createTimestampUpdater(singleSubscriber: SingleSubscriber<in Long>): OnSuccessLogTime<*> {
        return CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "food plans downloaded : sync task finished", CommonSyncTimestampTracker.Options.FOOD_PLAN)
    }

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        runBlocking {
            try {
                val foodPlans = fetchFoodPlans()

                val operation = InsertFoodPlans(foodPlans)
                operation.execute()
                // The timestamp is only updated after the insert returns, so a failed insert
                // leaves the previous sync time in place.
                createTimestampUpdater(singleSubscriber).call()
            } catch (exception: Throwable) {
                OnSyncError(singleSubscriber).call(exception)
            }
        }
    }
}
