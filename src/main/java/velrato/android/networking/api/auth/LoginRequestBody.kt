/*
 * Login payload for Moshi; privateClubGroupId is 0 unless given.
 */
package velrato.android.networking.api.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequestBody(
    val username: String,
    val password: String,
    val privateClubGroupId: Int = 0
)
