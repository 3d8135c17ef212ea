/*
 * Reads plan instances from the server and sends new ones to it. The fetch asks only for changes
 * since the last plan-instance sync. The list call passes that response and the injected mapper to
 * mapListResult. The put goes through the inherited apiClient, not the injected activity-core
 * client.
 */
package velrato.android.activity_core.domain.api.planinstance.requester

import velrato.android.activity_core.domain.api.planinstance.request.PlanInstanceApiRequestPut
import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.common.data.api.response.ApiResponse
import rx.Single
import com.belvevia.certificatetransparency.ViewRxDataHelpers

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.planinstance.response.PlanInstanceGetResponse
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

import retrofit2.Response

open class PlanInstanceRequester @Inject constructor() : ApiRequester() {

    /**
     * Field-injected, so this field and activityCoreApiClient must be set before either fetch
     * method runs.
     */
    @Inject
    internal lateinit var mapper: PlanInstanceMapper
    @Inject
    internal lateinit var activityCoreApiClient: ActivityCoreApiClient


    open suspend fun fetchPlanInstanceResponse(): Response<PlanInstanceGetResponse> {
        // The stored sync time is converted to seconds to match the since parameter. Until and
        // per_page are passed as null, so neither is set.
        val lastSyncTimestamp = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.PLAN_INSTANCE).getSeconds()
        return activityCoreApiClient.planInstanceApi.get(since = lastSyncTimestamp, until = null, per_page = null)
    }

    suspend fun getPlanInstances():  List<PlanInstance> {
        // Because the fetch method is open, a subclass that overrides it also changes what gets
        // mapped here.
        return ViewRxDataHelpers.mapListResult(fetchPlanInstanceResponse(), mapper)
    }

    /** PUTs the plan instance to the plan instance collection (a new one, with no remote id yet). */
    fun putPlanInstance(planInstance: PlanInstance): Single<ApiResponse> =
        apiClient.request(PlanInstanceApiRequestPut(PlanInstanceJsonRequestBody(planInstance)))
}
