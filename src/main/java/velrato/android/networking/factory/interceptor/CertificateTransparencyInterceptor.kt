package velrato.android.networking.factory.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import velrato.android.networking.api.auth.ICertificateTransparencyProvider

/**
 * Network interceptor for certificate transparency. No certificate transparency library is on
 * the class path, so requests pass through unchanged; the provider says which environment
 * (acceptance, test or production) is in use.
 */
class CertificateTransparencyInterceptor(val provider: ICertificateTransparencyProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
