/*
 * Builds the update request for one activity instance on the path "activity/<activityInstanceId>".
 * The query carries the primary club plus the user's distance and weight unit choices, and the
 * body is the given ActivityJsonRequestBody. Because requestBody is a var, it can be replaced
 * after construction.
 */
package velrato.android.activity_core.domain.api.activity.request

import android.net.Uri

import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.WeightUnit

import org.json.JSONObject

class ActivityApiRequestPut(
    var requestBody: ActivityJsonRequestBody,
    private val activityInstanceId: Long
) : ApiRequestPut() {

    override fun getPath(): String {
        val uriBuilder = Uri.parse("activity").buildUpon().appendPath(activityInstanceId.toString())

        uriBuilder.appendQueryParameter("act_as_club", VelratoAppBase.prefs.primaryClub.toString())

        // Units are read from prefs each time getPath runs. A non-metric setting falls back to
        // MILES or LBS, and the unit's initial is what goes into the query.
        val lengthUnit: DistanceUnit = if (VelratoAppBase.prefs.isLengthUsesMetric) DistanceUnit.KM else DistanceUnit.MILES
        uriBuilder.appendQueryParameter("distance_unit_type", lengthUnit.initial)

        val weightUnit: WeightUnit = if (VelratoAppBase.prefs.isWeightUsesMetric) WeightUnit.KG else WeightUnit.LBS
        uriBuilder.appendQueryParameter("weight_unit_type", weightUnit.initial)

        return uriBuilder.build().toString()
    }

    /**
     * Returns whatever requestBody holds at call time, so a replacement assigned through the var
     * is what this returns.
     */
    override fun getJsonBody(): JSONObject? {
        return requestBody
    }
}
