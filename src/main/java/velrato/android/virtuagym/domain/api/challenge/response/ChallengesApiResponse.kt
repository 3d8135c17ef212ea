/*
 * Parses a list of challenges into result and hands that list to shared code.
 */
package velrato.android.virtuagym.domain.api.challenge.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.virtuagym.domain.model.challenge.ChallengeJsonModel

/**
 * API response holding a list of challenges under "result".
 */
@JsonObject
class ChallengesApiResponse : BaseApiResponse<ChallengeJsonModel>() {

    @JsonField
    var result: List<ChallengeJsonModel> = ArrayList()

    /**
     * Returns the held list itself, not a copy, starting from the empty default.
     */
    override fun getResults(): List<ChallengeJsonModel> = result
}
