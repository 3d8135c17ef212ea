/*
 * Builds the relative GET URL for daily nutrition percentages between two timestamps, optionally
 * on behalf of another user or club, at API version V0.
 */
package velrato.android.virtuagym.domain.api.nutrition.history.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.unit.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

class NutritionHistoryRequestGet(
    val startDate: Timestamp,
    val endDate: Timestamp,
    val actAsUser: Int = 0,
    val actAsClub: Int = 0
) : ApiRequestGet() {

    override fun getUrl(): String {
        // Locale.ROOT keeps the yyyy-MM-dd output independent of the device locale, and both ends
        // of the range use the same pattern.
        val beginDate = startDate.format(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT))
        val endDateString = endDate.format(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT))

        val builder = Uri.parse("food/daily_percentages").buildUpon()
            .appendQueryParameter("begin_date", beginDate)
            .appendQueryParameter("end_date", endDateString)
        // Values of zero or below, including the defaults, leave the act_as_user and act_as_club
        // parameters out entirely.
        if (actAsUser > 0) {
            builder.appendQueryParameter("act_as_user", actAsUser.toString())
        }
        if (actAsClub > 0) {
            builder.appendQueryParameter("act_as_club", actAsClub.toString())
        }
        // Uri.Builder encodes the query, so the result looks like
        // food/daily_percentages?begin_date=...&end_date=... with the optional parameters after
        // it.
        return builder.build().toString()
    }

    override fun getVersion(): ApiRequest.Version {
        return ApiRequest.Version.V0
    }
}
