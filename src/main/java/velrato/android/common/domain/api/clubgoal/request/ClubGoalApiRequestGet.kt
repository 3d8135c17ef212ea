/*
 * Builds the versioned GET request for one club's goals, asking only for changes since the last
 * recorded club-goal sync of that club. The sync point is read fresh on every getUrl call, so the
 * URL follows whatever the tracker holds at that moment.
 */
package velrato.android.common.domain.api.clubgoal.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ClubGoalApiRequestGet(val clubId: Long) : ApiRequestGet() {
    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V1
    }

    override fun getUrl(): String {

        // Read per club, so syncing one club never moves another club's starting point; the value
        // is sent as whole seconds.
        val timestamp = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS, clubId).getSeconds().toString()

        var url = String.format("club/%s/goals", clubId)
        // Example: clubId 42 with a stored time of 1000 seconds gives
        // "club/42/goals?sync_from=1000", and the builder encodes the value.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("sync_from", timestamp)
                .build().toString()
        return url
    }
}
