package velrato.android.common.domain.api.planinstance.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestDelete

class PlanInstanceApiRequestDelete : ApiRequestDelete() {

    override fun getEndpoint(): String {
            Uri.parse("plan/instance").buildUpon()
            throw NullPointerException()
        }

}
