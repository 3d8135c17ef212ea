/*
 * Builds the OkHttpClient for API calls once per HttpModule and caches it in module.okHttpClient,
 * so later calls with the same module return that instance. CommonInjector.component and
 * VelratoAppBase.prefs must be ready before the first call, since building the client reads both.
 */
package velrato.android.common.injection.module

import dagger.internal.Factory
import dagger.internal.Preconditions
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.RunBeforeEachApiRequest
import velrato.android.common.injection.CommonInjector
import velrato.android.networking.factory.interceptor.CertificateTransparencyInterceptor
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class HttpModule_ProvidesHttpClientFactory : Factory<Any> {

    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun provideOkHttpClient(module: HttpModule?): OkHttpClient {
            if (module!!.okHttpClient == null) {
                // Registered below as a network interceptor, so it runs on the actual connection
                // for each network request, after the application interceptors.
                val certificateTransparencyInterceptor = CertificateTransparencyInterceptor(CertificateTransparencyProvider())

                // Interceptor that will run before each API request
                val interceptor = RunBeforeEachApiRequest()
                // Injection fills this interceptor's dependencies from the common component before
                // the client is built around it.
                CommonInjector.component.injectRunBeforeEachApiRequest(interceptor)

                // A missing preference counts as false, which puts the OAuth interceptor in its
                // non-test mode.
                val useTest = VelratoAppBase.prefs.getBoolean("dev.usetest", false)
                val vgOauthAccessTokenInterceptor = VgOauthAccessTokenInterceptor(CommonInjector.component.context(), useTest)

                val builder = OkHttpClient.Builder()
                builder.addNetworkInterceptor(certificateTransparencyInterceptor)
                // Application interceptors run in the order they are added, so this one sees each
                // request before the OAuth token interceptor does.
                builder.addInterceptor(interceptor)
                builder.addInterceptor(vgOauthAccessTokenInterceptor)
                builder.connectTimeout(10, TimeUnit.SECONDS)
                builder.callTimeout(10, TimeUnit.SECONDS)

                module.okHttpClient = builder.build()
            }

            val okHttpClient = module.okHttpClient
                ?: throw UninitializedPropertyAccessException("lateinit property okHttpClient has not been initialized")
            return Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
