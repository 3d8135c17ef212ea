/*
 * Holds the access token, its lifetime and its type from a token response.
 */
package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoOnDemandTokenResponse(val access_token: String, val expires_in: Int, val token_type: String)
