/*
 * Fetches clubs from the API as Rx Singles, chaining apiClient.request with a response parser and,
 * for club entities, ClubMapper. The parsers, mapper and user details are injected into fields
 * after construction, so no method may run before injection completes. Club lists and single clubs
 * come back as Club entities, search results stay as JSON models, and adding a club returns the
 * raw ApiResponse.
 */
package velrato.android.common.domain.api.club.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.club.request.ClubApiRequestGet
import velrato.android.common.domain.api.club.request.ClubSearchApiRequestGet
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.domain.api.club.response.ClubV1ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import javax.inject.Inject
import rx.Single

open class ClubRequester @Inject constructor() : ApiRequester(), IClubRequester {

    @Inject lateinit var apiResponseParser: ClubV0ApiResponseParser
    @Inject lateinit var singleApiResponseParser: ClubV0SingleApiResponseParser
    @Inject lateinit var clubMapper: ClubMapper
    /**
     * Supplies primaryClubId, which is sent as from_club_id when a club is added.
     */
    @Inject lateinit var userDetails: UserDetails

    override fun requestClubs(): Single<List<Club>> {
        // With no club id, the request targets the whole collection, limited by the last club sync
        // time.
        val apiRequestGet: ClubApiRequestGet = ClubApiRequestGet()
        return requestClubs(apiRequestGet)
    }

    /**
     * Exposed so that a customised ClubApiRequestGet can reuse the same parse-and-map chain.
     */
    fun requestClubs(request: ClubApiRequestGet): Single<List<Club>> {
        // An exception thrown while parsing or mapping reaches subscribers as an error of the
        // returned Single.
        return apiClient.request(request)
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(clubMapper))
    }

    /** The club with [clubId] from the API (also for clubs the user is no member of); null when none came back. */
    fun getClub(clubId: Long): Single<Club?> =
        apiClient.request(ClubApiRequestGet(clubId))
            .map(ParseApiResponseToJsonModels(singleApiResponseParser))
            .map(MapJsonModelsToEntities(clubMapper)).map { it.firstOrNull() }

    /** The clubs of the club finder matching [query] and offering [serviceIds]. */
    fun searchClubs(query: String, serviceIds: List<String>): Single<List<ClubV1JsonModel>> =
        apiClient.request(ClubSearchApiRequestGet(query, serviceIds)).map(ParseApiResponseToJsonModels(ClubV1ApiResponseParser()))

    /** Adds the club to the current user's clubs, next to the primary (active) club. */
    fun addClubForCurrentUser(clubId: Long): Single<ApiResponse> =
        apiClient.request(ClubAddApiRequestPut(userDetails.primaryClubId, clubId))

}
