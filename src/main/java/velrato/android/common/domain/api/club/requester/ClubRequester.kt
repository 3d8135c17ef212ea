package velrato.android.common.domain.api.club.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.club.request.ClubApiRequestGet
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import javax.inject.Inject
import rx.Single

/**
 * Fetches clubs from the API and turns the response into Club entities.
 */
open class ClubRequester @Inject constructor() : ApiRequester(), IClubRequester {

    @Inject lateinit var apiResponseParser: ClubV0ApiResponseParser
    @Inject lateinit var singleApiResponseParser: ClubV0SingleApiResponseParser
    @Inject lateinit var clubMapper: ClubMapper
    @Inject lateinit var userDetails: UserDetails

    override fun requestClubs(): Single<List<Club>> {
        val apiRequestGet: ClubApiRequestGet = ClubApiRequestGet()
        return requestClubs(apiRequestGet)
    }

    /**
     * Parses the response into JSON models first, then maps each model to a Club; a failure in
     * either step ends the Single with an error.
     */
    fun requestClubs(request: ClubApiRequestGet): Single<List<Club>> {
        return apiClient.request(request)
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(clubMapper))
    }

    /** Adds the club to the current user's clubs, next to the primary (active) club. */
    fun addClubForCurrentUser(clubId: Long): Single<ApiResponse> =
        apiClient.request(ClubAddApiRequestPut(userDetails.primaryClubId, clubId))

}
