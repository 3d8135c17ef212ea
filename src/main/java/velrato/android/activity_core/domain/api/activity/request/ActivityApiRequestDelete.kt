/*
 * Builds the relative path for deleting one activity on the server: "activity/<remoteId>" with the
 * primary club as "act_as_club". When the flag allows it, the path also carries the activity's
 * user id as "client_user_id".
 */
package velrato.android.activity_core.domain.api.activity.request

import android.net.Uri

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestDelete

class ActivityApiRequestDelete(
    private val activity: Activity,
    private val sendUserIdAsClientUserId: Boolean
) : ApiRequestDelete() {

    override fun getPath(): String {
        val uriBuilder = Uri.parse("activity").buildUpon().appendPath(activity.remoteId.toString())

        uriBuilder.appendQueryParameter("act_as_club", VelratoAppBase.prefs.primaryClub.toString())

        // A null user id counts as 0, so a null, zero or negative id sends no client_user_id. For
        // example, userId 42 with the flag set appends "client_user_id=42".
        val hasNonEmptyUserId = (activity.userId ?: 0) > 0
        if (sendUserIdAsClientUserId && hasNonEmptyUserId) {
            uriBuilder.appendQueryParameter("client_user_id", activity.userId.toString())
        }

        return uriBuilder.build().toString()
    }
}
