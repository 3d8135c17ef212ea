/*
 * Request body that Moshi writes as one JSON object with a single integer join field.
 */
package velrato.android.common.domain.api.challenge.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeJoinRequestBody(
    val join: Int
)
