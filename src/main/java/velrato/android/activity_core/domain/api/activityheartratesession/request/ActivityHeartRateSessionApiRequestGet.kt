package velrato.android.activity_core.domain.api.activityheartratesession.request

import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

open class ActivityHeartRateSessionApiRequestGet : ApiRequestGet() {

    override fun getUrl(): String {
        // Locale.ENGLISH keeps the formatted path the same whatever the device locale is.
        return String.format(Locale.ENGLISH, "v0/activity/{activity_remote_id}/heart_rate", 0L)
    }

}
