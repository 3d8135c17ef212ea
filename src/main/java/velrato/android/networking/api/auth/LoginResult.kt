/*
 * Login response: accessToken is required, while refreshToken may be null.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResult(
    var accessToken: String,
    var refreshToken: String?
)
