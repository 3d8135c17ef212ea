/*
 * Builds a GET request whose URL path embeds the activity's remote id, formatted with
 * English-locale digits.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.request

import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

open class ActivityHeartRateSessionApiRequestGet(val activityRemoteId: Long) : ApiRequestGet() {

    override fun getUrl(): String {
        return String.format(Locale.ENGLISH, "v0/activity/%d/heart_rate", activityRemoteId)
    }

}
