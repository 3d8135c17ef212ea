/*
 * Keeps the access and refresh tokens in app preferences, so the networking layer can read them
 * and store replacements after a refresh.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.networking.factory.AuthTokenInteractor

class MicroservicesAuthTokenInteractor : AuthTokenInteractor {
    /**
     * A missing token comes back as the literal "empty" rather than null, so callers always get a
     * non-null string.
     */
    override fun getRefreshToken(): String =
        VelratoAppBase.prefs.getString("profile.authentication_refresh_token", null) ?: "empty"

    override fun getAccessToken(): String =
        VelratoAppBase.prefs.getString("profile.authentication_access_token", null) ?: "empty"

    override fun setAccessToken(newAccessToken: String) {
        VelratoAppBase.prefs.setString("profile.authentication_access_token", newAccessToken)
    }

    override fun setRefreshToken(newRefreshToken: String) {
        VelratoAppBase.prefs.setString("profile.authentication_refresh_token", newRefreshToken)
    }
}
