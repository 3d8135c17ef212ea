/*
 * Downloads the food plans of one coached client by filling in two hooks of DownloadFoodPlans. One
 * hook fetches the plans through CoachClientFoodPlanRequester, and the other builds a timestamp
 * updater for that client. The caller must assign coachClient before either hook runs, because
 * both of them read it.
 */
package velrato.android.virtuagym.domain.sync.task.coach.foodplan

import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.api.client.requester.CoachClientFoodPlanRequester
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.foodplan.DownloadFoodPlans
import velrato.android.virtuagym.domain.sync.timestamptracker.coach.CoachClientOnSuccessUpdateSyncTimestamp
import javax.inject.Inject

class CoachClientDownloadFoodPlans @Inject constructor() : DownloadFoodPlans() {

    @Inject lateinit var coachClientFoodPlanRequester: CoachClientFoodPlanRequester
    /**
     * Set by the caller before each run; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coachClient: CoachClient

    override suspend fun fetchFoodPlans(): List<FoodPlan> {
        return coachClientFoodPlanRequester.getFoodPlans(coachClient)
    }

    override fun createTimestampUpdater(singleSubscriber: rx.SingleSubscriber<in Long>): OnSuccessLogTime<*> {
        // The !! calls throw a NullPointerException if the client has no userId or no memberId.
        return CoachClientOnSuccessUpdateSyncTimestamp<Any>(
            singleSubscriber,
            "food plans downloaded" + " : for user " + coachClient.userId!! + " : sync task finished",
            coachClient.memberId!!,
            CoachClientSyncTimestampTracker.Options.FOOD_PLAN
        )
    }
}
