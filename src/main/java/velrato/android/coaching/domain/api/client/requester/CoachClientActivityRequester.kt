/*
 * Fetches a coach client's activities through the inherited getAllByPagination and supplies only
 * the per-page request. loadActivities stores the client first because fetchActivityResponse reads
 * its member, user and club ids. Each page request asks only for activities updated since the last
 * sync timestamp recorded for that member. It also sends the unit initials that match the app's
 * metric preferences, so one client's sync does not use another's timestamp.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.coaching.data.api.CoachClientSyncTimestampTracker
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.WeightUnit
import javax.inject.Inject
import retrofit2.Response

class CoachClientActivityRequester @Inject constructor() : ActivityRequester() {

    lateinit var coachClient: CoachClient

    suspend fun loadActivities(coachClient: CoachClient): List<Activity> {
        this.coachClient = coachClient

        return getAllByPagination()
    }

    override suspend fun fetchActivityResponse(
        offset: Int,
        limit: Int
    ): Response<ActivityGetResponse> {
        // The member id keys the sync timestamp lookup. A client whose memberId is null makes this
        // !! throw NullPointerException before any request is sent.
        val memberId = coachClient.memberId!!
        val lastUpdatedSinceTimestamp =
            CoachClientSyncTimestampTracker.getSyncTimestamp(
                    CoachClientSyncTimestampTracker.Options.ACTIVITY,
                    memberId
                )
                .getLastSyncTimestamp()
        // The distance initial follows the length preference: metric gives the KM initial,
        // otherwise MILES. The weight initial below works the same way with KG and LBS.
        val distanceUnit =
            if (VelratoAppBase.prefs.isLengthUsesMetric) {
                    DistanceUnit.KM
                } else {
                    DistanceUnit.MILES
                }
                .initial
        val weightUnit =
            if (VelratoAppBase.prefs.isWeightUsesMetric) {
                    WeightUnit.KG
                } else {
                    WeightUnit.LBS
                }
                .initial

        // Offset and limit come from the inherited pagination. userId is also forced non-null
        // here, while clubId is passed as it is.
        return activityCoreApiClient.activityApi.get(
            lastUpdatedSinceTimestamp,
            limit,
            offset,
            distanceUnit,
            weightUnit,
            coachClient.userId!!,
            coachClient.clubId
        )
    }
}
