/*
 * Holds one club goal parsed from JSON; each field starts at a non-null default, so keys missing
 * from the input leave false, 0 or an empty string.
 */
package velrato.android.common.domain.api.clubgoal

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ClubGoalJsonModel : JsonModel {
    @JsonField
    var enabled: Boolean = false

    @JsonField
    var goalId: Long = 0

    @JsonField
    var name: String = ""

    @JsonField
    var order: Long = 0

    @JsonField
    var technicalName: String = ""
}
