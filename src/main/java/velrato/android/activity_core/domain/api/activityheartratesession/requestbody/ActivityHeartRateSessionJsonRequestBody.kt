package velrato.android.activity_core.domain.api.activityheartratesession.requestbody

import org.json.JSONObject

/**
 * Body of a heart rate POST: the activity's remote id and the serialized heart rate samples.
 */
class ActivityHeartRateSessionJsonRequestBody(val activityRemoteId: Long, heartRateJson: String) : JSONObject() {
    init {
        put("activity_instance_id", activityRemoteId)
        put("tracked_device_json_data", heartRateJson)
    }
}
