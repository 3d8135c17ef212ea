/*
 * Loads and saves the user's settings through the shared API client. Fetching sends a GET for the
 * active club and maps a successful JSON body to UserSettings with the injected mapper. Saving
 * sends the settings map as a JSON body in a PUT and hands the raw response back.
 */
package velrato.android.common.domain.api.usersettings.requester

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usersettings.request.UserSettingsApiRequestGet
import velrato.android.common.domain.api.usersettings.request.UserSettingsApiRequestPut
import velrato.android.common.domain.api.usersettings.requestbody.UserSettingsRequestBody
import velrato.android.common.domain.api.usersettings.response.UserSettingsApiResponse
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Func1
import java.io.IOException
import javax.inject.Inject

class UserSettingsRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var userSettingsMapper: UserSettingsMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * The club id comes from userDetails.activeClubId, while saving uses the primary club from
     * prefs, so the two calls can target different clubs.
     */
    fun fetchUserSettings(): Single<UserSettings> {
        val userSettingsRequest = UserSettingsApiRequestGet(userDetails.activeClubId)

        return apiClient
            .request(userSettingsRequest)
            .map(ParseAppSettingsApiResponse())
    }

    /**
     * No parsing is done here, so callers must check the ApiResponse themselves.
     */
    fun saveUserSettings(userSettings: UserSettings): Single<ApiResponse> {
        val body = UserSettingsRequestBody(userSettings)

        val userSettingsRequest = UserSettingsApiRequestPut(body, VelratoAppBase.prefs.primaryClub)

        return apiClient.request(userSettingsRequest)
    }

    /**
     * This is an inner class because it reads the outer userSettingsMapper, which must already be
     * injected when the Single is mapped.
     */
    inner class ParseAppSettingsApiResponse : Func1<ApiResponse, UserSettings?> {

        /**
         * It parses the body into UserSettingsApiResponse and passes its result field to the
         * mapper.
         */
        override fun call(apiResponse: ApiResponse): UserSettings? {
            if (apiResponse.isSuccess) {
                try {
                    return userSettingsMapper.mapUserSettings(
                        LoganSquare.parse(
                            apiResponse.body,
                            UserSettingsApiResponse::class.java
                        ).result
                    )
                } catch (e: IOException) {
                    Logger.recordException(e)
                }
            }

            // A non-success response, or a body that LoganSquare fails to parse, gives null
            // instead of an error.
            return null
        }
    }
}
