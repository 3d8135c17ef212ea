/*
 * Holds a schedule's id, order, integer deleted flag and name as LoganSquare JSON fields, each
 * defaulting to zero or empty.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ScheduleJsonModel : JsonModel {

    @JsonField
    var scheduleId: Long = 0

    @JsonField
    var order: Int = 0

    @JsonField
    var deleted: Int = 0

    @JsonField
    var name: String = ""
}
