/*
 * Builds the relative URL that lists a club's joined groups. The sync_from value is read from the
 * shared group sync timestamp each time the URL is built, so building the same request object
 * again later can give a different URL.
 */
package velrato.android.common.domain.api.group.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class GroupJoinedApiRequestGet(val clubId: Long) : ApiRequestGet() {

    // Only groups changed since the last group sync are requested.
    override fun buildRequestUrl(): String {
        val lastSyncTime = CommonSyncTimestampTracker.getLastSyncTimestamp(CommonSyncTimestampTracker.Options.GROUPS).getSeconds()
        val groupResourceName = "group/joined"
        return Uri.parse(groupResourceName).buildUpon()
                .appendQueryParameter("sync_from", lastSyncTime.toString())
                .appendQueryParameter("act_as_club", clubId.toString())
                .build().toString()
    }
}
