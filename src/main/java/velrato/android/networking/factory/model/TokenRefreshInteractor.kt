/*
 * Gets a new access token, first from the refresh endpoint on the primary Retrofit. If that call
 * is rejected, it logs in again on the secondary Retrofit with the stored e-mail credentials.
 * Either path stores the returned access token, and the refresh token when one is sent, through
 * AuthTokenInteractor, then returns the access token. AuthFailedListener is told only when that
 * fallback login is itself rejected.
 */
package velrato.android.networking.factory.model

import velrato.android.networking.api.auth.AuthApiClient
import velrato.android.networking.api.auth.LoginRequestBody
import velrato.android.networking.api.auth.LoginResult
import velrato.android.networking.api.auth.UserCredentials
import velrato.android.networking.factory.AuthFailedListener
import velrato.android.networking.factory.AuthTokenInteractor
import velrato.android.networking.factory.RetrofitFactory
import retrofit2.Call

/**
 * Use this class to try to refresh user's accessToken.
 */
internal class TokenRefreshInteractor(
    private val authFailedListener: AuthFailedListener,
    private val authTokenInteractor: AuthTokenInteractor,
    private val userCredentials: UserCredentials,
    private val retrofit: RetrofitFactory.RetrofitVariants
) {
    /**
     * Blocks the calling thread, because both requests use the synchronous execute(). Returns null
     * when no token was obtained.
     */
    fun refreshAccessToken(): String? {
        val retroFit = retrofit.primaryRetrofit
        val authApiClient = retroFit!!.create(AuthApiClient::class.java)
        // execute() throws IOException on a network failure, and nothing here catches it, so it
        // reaches the caller.
        val refreshAccessTokenResponse = authApiClient.refreshAccessToken().execute()

        if (refreshAccessTokenResponse.isSuccessful) {
            val refreshAccessTokenResponseBody = refreshAccessTokenResponse.body()
            if (refreshAccessTokenResponseBody != null) {
                val accessToken = refreshAccessTokenResponseBody.accessToken
                val refreshToken = refreshAccessTokenResponseBody.refreshToken
                authTokenInteractor.setAccessToken(accessToken)
                // A response without a refresh token leaves the stored one unchanged.
                refreshToken?.let {
                    authTokenInteractor.setRefreshToken(it)
                }
                return accessToken
            }
        } else {
            // A rejected refresh falls back to a fresh login only for e-mail users. Their username
            // and password must then be non-null or the !! throws.
            val response: Call<LoginResult>? = if (userCredentials.isLoggedInWithEmail) {
                val body = LoginRequestBody(
                    userCredentials.username!!,
                    userCredentials.password!!,
                    userCredentials.dataSegregatedClubId ?: 0
                )
                val secondaryRetroFit = retrofit.secondaryRetrofit
                val secondaryAuthApiClient = secondaryRetroFit!!.create(AuthApiClient::class.java)
                secondaryAuthApiClient.login(body)
            } else {
                // Only e-mail logins can be retried with the stored credentials
                null
            }
            // A null call skips this block, so users who are not e-mail users get null and the
            // listener does not fire.
            response?.execute()?.let {
                if (it.isSuccessful) {
                    val responseBody = it.body()
                    if (responseBody != null) {
                        val accessToken = responseBody.accessToken
                        val refreshToken = responseBody.refreshToken
                        authTokenInteractor.setAccessToken(accessToken)
                        refreshToken?.let {
                            authTokenInteractor.setRefreshToken(it)
                        }
                        return accessToken
                    }
                } else {
                    authFailedListener.onAuthFailed()
                }
            }
        }
        return null
    }
}
