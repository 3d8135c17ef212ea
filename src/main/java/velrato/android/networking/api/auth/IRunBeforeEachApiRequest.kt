/*
 * OkHttp interceptor that runs the supplied hook on every request, then sends either the hook's
 * request or the original one.
 */
package velrato.android.networking.api.auth

import okhttp3.Interceptor
import okhttp3.Response

interface IRunBeforeEachApiRequest: Interceptor {

    fun getCallBeforeRequest(): (chain: Interceptor.Chain) -> Response?

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = getCallBeforeRequest().invoke(chain)

        return if (response != null) {
            // The hook's response is closed before its request is sent again through proceed.
            response.close()
            chain.proceed(response.request)
        } else {
            chain.proceed(chain.request())
        }
    }
}
