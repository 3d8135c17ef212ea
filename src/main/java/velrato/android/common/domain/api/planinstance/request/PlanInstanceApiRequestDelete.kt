/*
 * Deletes a plan instance; set planInstanceId before getEndpoint runs, since the path uses its
 * current value and the default 0 gives plan/instance/0.
 */
package velrato.android.common.domain.api.planinstance.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestDelete

class PlanInstanceApiRequestDelete : ApiRequestDelete() {

    /** The plan instance to delete (plan/instance/{id}). */
    var planInstanceId: Long = 0L

    override fun getEndpoint(): String {
            return Uri.parse("plan/instance").buildUpon()
                .appendPath(planInstanceId.toString()).build().toString()
        }

}
