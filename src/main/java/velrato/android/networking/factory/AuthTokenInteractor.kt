package velrato.android.networking.factory

/**
 * Where the access and refresh tokens of the signed-in user are kept.
 */
interface AuthTokenInteractor {
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun setAccessToken(newAccessToken: String)
    fun setRefreshToken(newRefreshToken: String)
}
