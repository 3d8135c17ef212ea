package velrato.android.common.domain.api.club.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Requests all clubs, or only the club with [clubId] when it is given.
 */
open class ClubApiRequestGet(val clubId: Long? = null) : ApiRequestGet() {

    override fun getEndpoint(): String {

            // Sent as sync_from with the collection request so the server can limit results to
            // changes since the last club sync.
            val syncFrom =
                    CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.CLUB).getMillis().toString()

            val endpoint: String

            // With a clubId the path is club/<id>, otherwise the collection path club.
            endpoint = if (clubId != null) "club/" + clubId else "club"

            val builder = Uri.parse(endpoint).buildUpon()
            if (clubId == null) builder.appendQueryParameter("sync_from", syncFrom)
            return builder
                    .build()
                    .toString()
        }
}
