/*
 * Pairs an activity instance id with an optional device data string.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityHeartRateJsonModel(
    var activity_instance_id: Long,
    var tracked_device_json_data: String?
)
