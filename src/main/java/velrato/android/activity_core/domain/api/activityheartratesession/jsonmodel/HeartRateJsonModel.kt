package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One heart rate sample: beats per minute ("hr") at a time ("ts").
 */
@JsonObject
class HeartRateJsonModel {
    @JsonField(name = ["hr"])
    var heartRate: Int = 0

    @JsonField(name = ["ts"])
    var timestamp: Long = 0

    /** The heart rate, under the name the parser uses. */
    var value: Int
        get() = heartRate
        set(value) {
            heartRate = value
        }
}
