package velrato.android.activity_core.domain.api.activityheartratesession.requester

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activityheartratesession.response.ActivityHeartRateGetResponse
import velrato.android.activity_core.domain.model.activityheartratesession.ActivityHeartRateSession
import velrato.android.activity_core.domain.model.activityheartratesession.HeartRateJsonParser
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.logging.Logger
import retrofit2.Response
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * [ActivityHeartRateSessionRequester] is responsible for formulating and fetching network requests
 * related to [ActivityHeartRateSession]. It uses Retrofit to make these requests.
 */
open class ActivityHeartRateSessionRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var heartRateJsonParser: HeartRateJsonParser
    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /**
     * Loads the [ActivityHeartRateSession].
     *
     * @param activityId activity id for the session
     * @param activityRemoteId activity remote id for the session
     * @return the [ActivityHeartRateSession] corresponding to the parameters, or null if none could be loaded
     */
    suspend fun loadHeartRateSession(activityId: Long, activityRemoteId: Long): ActivityHeartRateSession? {
        // Network, parsing and JSON errors are all recorded and turned into null; only cancellation
        // is passed on to the caller.
        try {
            val response = fetchHeartRate(activityRemoteId)
            if (!response.isSuccessful) {
                return null
            }
            // A missing body or result counts as no data, the same as an empty list.
            val heartRates = response.body()?.result.orEmpty()

            if (heartRates.isEmpty()) {
                return null
            }

            // Only the first entry's tracked device data is parsed. Any further entries in the
            // result are ignored.
            val heartRatesJsonArray = heartRates[0].tracked_device_json_data
            val heartRateDataPoints = heartRateJsonParser.parseHeartRates(heartRatesJsonArray)

            // The first argument is left null and the last is false for every session built from a
            // server response.
            return ActivityHeartRateSession(null,
                activityId,
                activityRemoteId,
                heartRateDataPoints,
                false)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.recordException(throwable)
            return null
        }
    }

    /**
     * Open so it can be overridden. The two trailing arguments of get are always passed as null.
     */
    open suspend fun fetchHeartRate(activityRemoteId: Long): Response<ActivityHeartRateGetResponse> {
        return activityCoreApiClient.heartRateApi.value.get(activityRemoteId, null, null)
    }
}
