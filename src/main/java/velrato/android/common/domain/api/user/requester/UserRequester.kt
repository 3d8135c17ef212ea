/*
 * Fetches and updates the current user through the API client inherited from ApiRequester. A fetch
 * first records the offset between the device and server clocks in preferences. It then parses the
 * body into JSON models, maps them to User entities and keeps the first one. An update sends the
 * mapped user body. If a preferences flag says the height is still pending, the update then blocks
 * to send the height as a body metric and clears the flag on success.
 */
package velrato.android.common.domain.api.user.requester

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestPut
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

open class UserRequester @Inject constructor() : ApiRequester(), IUserRequester {

    @Inject lateinit var apiResponseParser: UserCurrentApiResponseParser
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var bodyMetricMapper: BodyMetricMapper
    @Inject lateinit var bodyMetricRequester: BodyMetricRequester
    @Inject lateinit var appPackage: AppPackage

    override fun getUser(): Single<User> {
        val request = UserCurrentApiRequestGet(appPackage)
        return createGetRequestSingle(request)
    }

    override fun updateUser(remoteUser: User): Single<ApiResponse> {
        val requestBody = userMapper.toRequestBody(remoteUser)
        val request = UserCurrentApiRequestPut(requestBody)
        return apiClient
                .request(request)
                .map(SendUserHeightIfNeeded(remoteUser))
    }

    /**
     * Accepts any ApiRequestGet. The offset step reads the raw response before parsing. The result
     * is the first mapped User, or null when the list is empty.
     */
    fun createGetRequestSingle(request: ApiRequestGet): Single<User> {
        return apiClient
                .request(request)
                .map(StoreDeviceServerTimeOffset())
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(userMapper))
                .map(FIRST_OR_NULL)
    }

    inner class StoreDeviceServerTimeOffset : Func1<ApiResponse, ApiResponse> {

        override fun call(apiResponse: ApiResponse): ApiResponse? {
            var deviceServerTimeSinceEpochMillis: Long

            try {
                // Reads the top-level "timestamp" field. A missing field or a body that cannot be
                // parsed throws JSONException and falls to the device-time fallback.
                val responseBody = JSONObject(apiResponse.body).getLong("timestamp")

                // Uses the v0 conversion when errorDetails contains "v0" and the standard one
                // otherwise. Both conversions end in seconds.
                val serverSeconds = when {
                    apiResponse.errorDetails.contains("v0") -> Timestamp.fromV0Timestamp(responseBody).toSeconds()
                    else -> Timestamp.fromTimestamp(responseBody).toSeconds()
                }
                deviceServerTimeSinceEpochMillis = serverSeconds
            } catch (e: JSONException) {
                Logger.recordException(e)
                // With this fallback, the stored offset comes out close to zero.
                deviceServerTimeSinceEpochMillis = Timestamp.now().toSeconds()
            }

            // Calculate the time difference in seconds between the server and the client.
            if (deviceServerTimeSinceEpochMillis > 0) {
                // Device seconds minus server seconds. For example, device 1000 and server 990
                // store 10. A non-positive server time stores nothing.
                val difference = Timestamp.now().toSeconds() - deviceServerTimeSinceEpochMillis
                VelratoAppBase.prefs.prefsName.edit().putLong("device_server_time_offset_seconds", difference).apply()
            }

            return apiResponse
        }
    }

    private object FIRST_OR_NULL : Func1<List<User>, User?> {
        override fun call(users: List<User>): User? {
            return users.firstOrNull()
        }
    }

    inner class SendUserHeightIfNeeded(private val mUser: User): Func1<ApiResponse, ApiResponse> {
        override fun call(apiResponse: ApiResponse): ApiResponse {
            // Checked on each emitted update response. runBlocking holds the calling thread until
            // the height request finishes.
            if (VelratoAppBase.prefs.getBoolean("profile.need_to_push_height", false)) {
                runBlocking { putUserHeightAsBodyMetric(mUser) }
            }
            return apiResponse
        }

        /**
         * The metric uses the user's height value and unit initial, dated at noon of the user's
         * last modification.
         */
        private suspend fun putUserHeightAsBodyMetric(user: User) {
            val bodyMetric = BodyMetric(
                    user.userId,
                    "height",
                    user.height.value.toFloat(),
                    user.lastModified.atNoon(),
                    user.height.unit.initial,
                    true
            )

            // A thrown request error is logged and leaves the flag set, so a later update sends
            // the height again.
            val response = try {
                bodyMetricRequester.putBodyMetric(bodyMetric)
            } catch (error: Throwable) {
                Logger.recordException(error)
                return
            }

            try {
                // Only a successful response clears the flag. An unsuccessful one keeps the flag
                // for the next update.
                if (response.isSuccessful) {
                    VelratoAppBase.prefs.prefsName.edit().putBoolean("profile.need_to_push_height", false).apply()
                }
            } catch (error: Throwable) {
                Logger.recordException(error)
            }
        }
    }
}
