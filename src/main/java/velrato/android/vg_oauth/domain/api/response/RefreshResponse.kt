/*
 * Moshi-generated model of the token refresh response body, with property names matching the
 * snake_case JSON keys.
 */
package velrato.android.vg_oauth.domain.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshResponse(
    var refresh_token: String,
    var expires_in: Int,
    var access_token: String,
    var refresh_expires_in: Int,
    var token_type: String,
    var session_state: String,
    var scope: String
)
