/*
 * Points the shared food plan fetching at one coach client: getFoodPlans(coachClient) keeps the
 * client in a field and delegates to the base getFoodPlans, and the overriding fetchResponse
 * builds its request from that field.
 */
package velrato.android.coaching.domain.api.client.requester

import retrofit2.Response
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.api.foodplan.response.FoodPlanGetResponse
import velrato.android.common.domain.model.foodplan.FoodPlan
import javax.inject.Inject

/** Food plans of one coach client, changed since that client's last food plan sync. */
class CoachClientFoodPlanRequester @Inject constructor() : FoodPlanRequester() {

    /**
     * Holds the client between getFoodPlans and fetchResponse; reading it before it is set throws.
     */
    lateinit var coachClient: CoachClient

    suspend fun getFoodPlans(coachClient: CoachClient): List<FoodPlan> {
        this.coachClient = coachClient
        return getFoodPlans()
    }

    override suspend fun fetchResponse(): Response<FoodPlanGetResponse> {
        // Since-time in seconds from the client's FOOD_PLAN tracker, 0 if never synced, keyed by
        // memberId; the request itself is scoped by userId and clubId.
        val lastSync = CoachClientSyncTimestampTracker
            .getLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.FOOD_PLAN, coachClient.memberId!!)
        return retrofitApiClient.foodPlanApiClient.get(lastSync, null, null, coachClient.userId!!, coachClient.clubId)
    }
}
