package velrato.android.networking.factory

/**
 * Told when the stored credentials no longer give a token, so the user has to sign in again.
 */
interface AuthFailedListener {
    fun onAuthFailed()
}
