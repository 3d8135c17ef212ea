/*
 * Builds the JSON body sent when joining a scheduled event.
 */
package velrato.android.virtuagym.domain.api.schedule.requestbody

import velrato.android.common.domain.api.JsonObject

/**
 * Request body for joining a scheduled event.
 */
class ScheduleEventJoinRequestBody @JvmOverloads constructor(reason: String? = null) : JsonObject() {
    init {
        put("send_email", 1)
        // An empty string is still sent as the reason; only null leaves the key out.
        if (reason != null) {
            put("reason", reason)
        }
    }
}
