package velrato.android.activity_core.domain.api.planinstance.request

import android.net.Uri

import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestPut

import org.json.JSONObject

/**
 * Performs a single plan-instance addition or update (depending on its second argument).
 * A remote id of 0 puts to the collection, any other id puts to that plan instance.
 *
 * This is used to sync the changes onto the server
 */
internal class PlanInstanceApiRequestPut(
        private val requestBody: PlanInstanceJsonRequestBody,
        private val planInstanceRemoteId: Long = 0L
) : ApiRequestPut() {

    override fun getPath(): String {
            val builder = Uri.parse("plan/instance").buildUpon()

            // A remote id of 0 means not yet on the server, so the PUT goes to the collection
            // instead of a single instance path.
            if (planInstanceRemoteId != 0L) {
                builder.appendPath(planInstanceRemoteId.toString())
            }
            // Sends the primary club id so the request acts on behalf of that club.
            builder.appendQueryParameter("act_as_club", VelratoAppBase.prefs.primaryClub.toString())

            return builder.build().toString()
        }

    override fun getJsonBody(): JSONObject = requestBody
}
