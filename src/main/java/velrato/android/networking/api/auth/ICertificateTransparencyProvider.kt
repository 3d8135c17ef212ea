package velrato.android.networking.api.auth

/**
 * Tells which server environment is in use, so the certificate checks can follow it.
 */
interface ICertificateTransparencyProvider {
    fun useAcceptance(): Boolean
    fun useTest(): Boolean
}
