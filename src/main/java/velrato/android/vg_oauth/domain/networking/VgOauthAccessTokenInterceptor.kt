/*
 * Adds a Bearer access token to outgoing OkHttp requests when the stored auth state is authorized,
 * refreshing the token first if needed through the shared VgOauthAccessTokenInteractor. In any
 * other state, requests pass through unchanged.
 */
package velrato.android.vg_oauth.domain.networking

import android.content.Context
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class VgOauthAccessTokenInterceptor(private val context: Context, private val useTest: Boolean) :
    Interceptor {
    private var interactor = VgOauthAccessTokenInteractor.getInstance(context, useTest)

    override fun intercept(chain: Interceptor.Chain): Response {
        if (interactor.statePrefs.authState.isAuthorized) {
            // runBlocking bridges the suspend refresh into OkHttp's synchronous interceptor and
            // blocks the calling thread, while the mutex lets only one refresh run at a time.
            val accessToken = runBlocking(Dispatchers.IO) {
                interactor.mutex.withLock {
                    if (interactor.refreshVgOauthAccessTokenIfNeeded()) {
                        interactor.authState.accessToken
                    } else {
                        null
                    }
                }
            }
            // A failed refresh or an empty token returns a locally built 500 response, so the
            // request is never sent.
            if (accessToken.isNullOrEmpty()) {
                return Response.Builder()
                    .code(500)
                    .protocol(Protocol.HTTP_2)
                    .message("token refresh failed.")
                    .body("".toResponseBody())
                    .request(chain.request())
                    .build()
            }

            val request: Request = chain.request()
            val newRequest = request.newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
                .build()

            return chain.proceed(newRequest)
        }

        return chain.proceed(chain.request())
    }

    companion object {
        private val interceptorRef: AtomicReference<WeakReference<VgOauthAccessTokenInterceptor>> =
            AtomicReference(WeakReference(null))
        /**
         * Uses the same weakly cached single instance as the interactor; the arguments are ignored
         * while a cached interceptor is alive.
         */
        fun getInstance(
            context: Context,
            useTest: Boolean
        ): VgOauthAccessTokenInterceptor {
            var interceptor = interceptorRef.get().get()

            interceptor ?: run {
                interceptor = VgOauthAccessTokenInterceptor(context, useTest)
                interceptorRef.set(WeakReference(interceptor))
            }

            return interceptor!!
        }
    }
}
