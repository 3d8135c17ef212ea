/*
 * Models the heart rate response body, whose result list Moshi maps through a generated adapter.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.response

import com.squareup.moshi.JsonClass
import velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel

@JsonClass(generateAdapter = true)
data class ActivityHeartRateGetResponse(
    var result: List<ActivityHeartRateJsonModel>
)
