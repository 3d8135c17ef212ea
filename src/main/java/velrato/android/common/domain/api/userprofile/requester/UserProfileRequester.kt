/*
 * Fetches user data from the API and turns it into domain objects through Rx Single chains. Both
 * methods run a request through executeApiRequest, parse the response into JSON models with an
 * injected parser, and map those models to entities with an injected mapper. Only the profile
 * chain then reduces the result to one entity. All injected fields must be set before either
 * method is called.
 */
package velrato.android.common.domain.api.userprofile.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usercompact.response.UserCompactApiResponseParser
import velrato.android.common.domain.api.userprofile.request.UserProfileApiRequestGet
import velrato.android.common.domain.api.userprofile.response.UserProfileApiResponseParser
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.domain.model.userprofile.UserProfileMapper
import javax.inject.Inject
import rx.Single

class UserProfileRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var apiResponseParser: UserProfileApiResponseParser
    @Inject lateinit var mapper: UserProfileMapper
    @Inject lateinit var userCompactApiResponseParser: UserCompactApiResponseParser
    @Inject lateinit var userCompactMapper: UserCompactMapper
    @Inject lateinit var userDetails: UserDetails

    fun fetchUserProfile(remoteUserId: Int): Single<UserProfile> {
        // The club is read each time the method is called, so switching the active club changes
        // which view of the profile is requested.
        val clubId = userDetails.activeClubId
        val request = UserProfileApiRequestGet(remoteUserId, clubId)

        return executeApiRequest(request)
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(mapper))
                .map(GetOne())
    }

    /**
     * The caller supplies the list request, so any endpoint that returns compact users can reuse
     * this parsing and mapping.
     */
    fun fetchUserCompacts(userListRequest: ApiRequestGet): Single<List<UserCompact>> {
        return executeApiRequest(userListRequest)
                .map(ParseApiResponseToJsonModels(userCompactApiResponseParser))
                .map(MapJsonModelsToEntities(userCompactMapper))
    }
}
