/*
 * A mutable holder for one challenge as it arrives in JSON, filled in by the generated mapper. The
 * field names match the lower-case, underscored JSON keys, and two Kotlin names carry explicit
 * keys. Any key missing from the input leaves the default: 0, false, an empty string or null.
 */
package velrato.android.virtuagym.domain.model.challenge

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class ChallengeJsonModel : JsonModel {
    @JsonField var start_timestamp: Int = 0
    @JsonField var combined_progress: Int = 0
    @JsonField var progress_value: Double = 0.0
    @JsonField var progress_perc: Int = 0
    @JsonField var joined: Boolean = false
    @JsonField var end_timestamp: Int = 0
    @JsonField var recurring_time: Int = 0
    @JsonField var club_id: Int = 0
    /**
     * Nullable so that a missing or null participant count can be told apart from 0.
     */
    @JsonField var number_of_participants: Int? = null
    @JsonField(name = arrayOf("is_personal"))
    var isPersonal: Boolean = false
    /**
     * Kept as an integer flag; ChallengeMapper treats only the value 1 as true.
     */
    @JsonField(name = arrayOf("is_pro_only"))
    var isProOnly: Int = 0
    @JsonField var challenge_id: Long = 0
    @JsonField var goal_value: Double = 0.0
    @JsonField var name: String = ""
    @JsonField var descr: String = ""
    @JsonField var summary: String = ""
    @JsonField var unit: String = ""
    @JsonField var reward_image: String = ""
    @JsonField var reward_name: String = ""
    @JsonField var thumb: String = ""
    @JsonField var type: String = ""
}
