package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Result of an activity PUT: the remote id ("act_inst_id") given to the activity.
 */
@JsonObject
class ActivityPutJsonModel {
    @JsonField(name = ["act_inst_id"])
    var activityInstanceId: Int = 0
}
