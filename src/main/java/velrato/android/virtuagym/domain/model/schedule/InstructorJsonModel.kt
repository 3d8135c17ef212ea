/*
 * Holds an instructor read from JSON, with user_id and member_id mapped to the two ids. Fields
 * missing from the JSON keep 0 or an empty string.
 */
package velrato.android.virtuagym.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel
import java.io.Serializable

@JsonObject
class InstructorJsonModel : JsonModel, Serializable {
    @JvmField
    @JsonField(name = arrayOf("user_id"))
    var userId: Int = 0

    @JvmField
    @JsonField(name = arrayOf("member_id"))
    var memberId: Int = 0

    @JsonField
    var name: String = ""

    @JsonField
    var picture : String = ""
}
