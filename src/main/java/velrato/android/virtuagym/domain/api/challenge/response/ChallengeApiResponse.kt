/*
 * Parses one challenge into result and hands it to shared code as a list.
 */
package velrato.android.virtuagym.domain.api.challenge.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.virtuagym.domain.model.challenge.ChallengeJsonModel

/**
 * API response holding one challenge under "result".
 */
@JsonObject
class ChallengeApiResponse : BaseApiResponse<ChallengeJsonModel>() {

    @JsonField
    var result: ChallengeJsonModel? = null

    /**
     * Gives an empty list when result is null, otherwise a one-element list.
     */
    override fun getResults(): List<ChallengeJsonModel> = listOfNotNull(result)
}
