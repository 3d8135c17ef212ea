/*
 * Fetches food plans from the remote API and turns them into domain models. fetchResponse reads
 * the last food-plan sync time from CommonSyncTimestampTracker in seconds and passes it to the
 * food plan client's get call. getFoodPlans then hands that raw Response and the injected mapper
 * to mapListResult. Both injected fields must be set before either call.
 */
package velrato.android.common.domain.api.foodplan.requester

import com.belvevia.certificatetransparency.mapListResult

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.domain.api.foodplan.response.FoodPlanGetResponse
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

import javax.inject.Inject

import retrofit2.Response

open class FoodPlanRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: FoodPlanMapper

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Open so a subclass can supply its own response; getFoodPlans maps whatever this returns.
     */
    open suspend fun fetchResponse(): Response<FoodPlanGetResponse> {
        val lastSyncTimestamp: Long = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.FOOD_PLAN).getSeconds()
        return retrofitApiClient.foodPlanApiClient.get(lastSyncTimestamp, null, null)
    }

    suspend fun getFoodPlans(): List<FoodPlan> {
        val response = fetchResponse()
        return mapListResult(response, mapper)
    }

}
