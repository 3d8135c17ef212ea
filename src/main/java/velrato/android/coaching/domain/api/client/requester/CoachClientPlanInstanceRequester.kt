/*
 * Points the shared plan instance fetching at one coach client: fetchPlanInstancesFor stores the
 * client in a field and delegates to the base getPlanInstances, and the overriding
 * fetchPlanInstanceResponse builds its request from that field.
 */
package velrato.android.coaching.domain.api.client.requester

import retrofit2.Response
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.api.planinstance.response.PlanInstanceGetResponse
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.model.client.CoachClient
import javax.inject.Inject

/** Plan instances of one coach client, changed since that client's last plan instance sync. */
class CoachClientPlanInstanceRequester @Inject constructor() : PlanInstanceRequester() {

    /**
     * Holds the client between fetchPlanInstancesFor and the fetch; reading it before it is set
     * throws.
     */
    lateinit var coachClient: CoachClient

    suspend fun fetchPlanInstancesFor(coachClient: CoachClient): List<PlanInstance> {
        this.coachClient = coachClient
        return getPlanInstances()
    }

    override suspend fun fetchPlanInstanceResponse(): Response<PlanInstanceGetResponse> {
        // Reads this client's PLAN_INSTANCE sync time by memberId, in seconds and 0 when never
        // synced; a null memberId or userId throws at !!.
        val lastSync = CoachClientSyncTimestampTracker
            .getLastSyncTimestamp(CoachClientSyncTimestampTracker.Options.PLAN_INSTANCE, coachClient.memberId!!)
        return activityCoreApiClient.planInstanceApi.get(since = lastSync, until = null, per_page = null,
            userId = coachClient.userId!!, clubId = coachClient.clubId)
    }
}
