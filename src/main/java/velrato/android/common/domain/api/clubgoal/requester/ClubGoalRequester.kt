/*
 * Fetches one club's goals as domain objects through an Rx chain: the raw answer to
 * ClubGoalApiRequestGet is cast by ClubGoalResponseCast, turned into JSON models by the injected
 * parser and then into ClubGoal entities by the injected mapper. The injected fields must be set
 * before getClubGoals runs.
 */
package velrato.android.common.domain.api.clubgoal.requester

import rx.Single
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.request.ClubGoalApiRequestGet
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import javax.inject.Inject

/**
 * Loads the goals of a club changed since that club's last goal sync.
 */
class ClubGoalRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var clubGoalApiResponseParser: ClubGoalApiResponseParser
    @Inject lateinit var clubGoalMapper: ClubGoalMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * An exception thrown in any of the three map steps reaches the subscriber as an error rather
     * than as a list.
     */
    fun getClubGoals(clubId: Long): Single<List<ClubGoal>> =
        apiClient.request(ClubGoalApiRequestGet(clubId))
            .map(ClubGoalResponseCast)
            .map(ParseApiResponseToJsonModels(clubGoalApiResponseParser))
            .map(MapJsonModelsToEntities(clubGoalMapper))
}
