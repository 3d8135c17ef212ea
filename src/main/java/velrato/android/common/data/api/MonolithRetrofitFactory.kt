/*
 * Builds the Retrofit for the main API. Its OkHttp client runs, in order, the before-request hook,
 * a guard that answers test-account writes locally, and an interceptor that adds the Authorization
 * header and an optional act_as_user parameter. Certificate transparency is checked only for
 * requests that reach the network. The auth type is read from the preferences on every request, so
 * switching between basic auth and VG OAuth takes effect without rebuilding the client.
 */
package velrato.android.common.data.api

import android.content.Context
import android.util.Base64
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.networking.api.auth.IActAsUserProvider
import velrato.android.networking.api.auth.IAppInformationProvider
import velrato.android.networking.api.auth.ICertificateTransparencyProvider
import velrato.android.networking.api.auth.IRunBeforeEachApiRequest
import velrato.android.networking.api.auth.ITestAccountProvider
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.networking.factory.interceptor.CertificateTransparencyInterceptor
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInteractor
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Retrofit for the monolith API at default_domain_api: sends the stored credentials (basic auth
 * or the VG OAuth bearer token), the developer act-as-user id, and refuses writes of test accounts
 * with a 499 the way ApiClient does.
 */
class MonolithRetrofitFactory @Inject constructor() : RetrofitFactory() {

    @Inject lateinit var platformUrl: PlatformUrl
    @Inject lateinit var userCredentialsProvider: UserCredentialsProvider
    @Inject lateinit var actAsUserProvider: IActAsUserProvider
    @Inject lateinit var testAccountProvider: ITestAccountProvider
    @Inject lateinit var certificateTransparencyProvider: ICertificateTransparencyProvider
    @Inject lateinit var appInformationProvider: IAppInformationProvider
    @Inject lateinit var runBeforeEachApiRequest: IRunBeforeEachApiRequest
    @Inject lateinit var context: Context

    /**
     * Rebuilds the request with auth data and passes it on. It runs after refuseTestAccountWrites,
     * so a refused write never gets credentials added.
     */
    private fun authorize(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Any auth type other than basic or VG OAuth sends no Authorization header.
        when (AuthType.ofString(VelratoAppBase.prefs.authType)) {
            AuthType.AUTH_TYPE_BASIC_AUTH -> {
                val credentials = userCredentialsProvider.getUserCredentials()
                // NO_WRAP keeps the Base64 text on one line, because OkHttp rejects line breaks in
                // header values.
                val basic = Base64.encodeToString("${credentials.username}:${credentials.password}".toByteArray(), Base64.NO_WRAP)
                builder.header("Authorization", "Basic $basic")
            }
            AuthType.AUTH_TYPE_VG_OAUTH -> {
                // The dev.usetest flag picks which token interactor instance is asked. The access
                // token is read at request time.
                val useTest = VelratoAppBase.prefs.preferences.getBoolean("dev.usetest", false)
                val token = VgOauthAccessTokenInteractor.getInstance(context, useTest).authState.accessToken
                builder.header("Authorization", "Bearer $token")
            }
            else -> {}
        }
        // The parameter is added to the original URL, and the headers set above stay on the
        // builder. For example, /v1/club/5 becomes /v1/club/5?act_as_user=42 for user id 42.
        if (actAsUserProvider.isActAsUserEnabled) {
            val url = chain.request().url.newBuilder().addQueryParameter("act_as_user", actAsUserProvider.userId.toString()).build()
            builder.url(url)
        }
        return chain.proceed(builder.build())
    }

    /**
     * Passes on every GET request and every request of a non-test account. Any other method from a
     * test account, e.g. POST or DELETE, gets a 499 response built locally, with the test-account
     * text as its message and an empty body. In that case chain.proceed is never called and
     * nothing reaches the server.
     */
    private fun refuseTestAccountWrites(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!testAccountProvider.isTestAccountEnabled || request.method == "GET") {
            return chain.proceed(request)
        }
        // OkHttp's Response.Builder needs request, protocol, code and message set before build(),
        // even for a response made up locally.
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(499)
            .message(testAccountProvider.errorMessage)
            .body("".toResponseBody("text/plain".toMediaType())).build()
    }

    fun create(): Retrofit {
        // Application interceptors run in the order they are added. Putting the test-account guard
        // before authorize is what keeps refused writes from ever being signed.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(runBeforeEachApiRequest)
            .addInterceptor(::refuseTestAccountWrites)
            .addInterceptor(::authorize)
            .addNetworkInterceptor(CertificateTransparencyInterceptor(certificateTransparencyProvider))
            .build()
        return Retrofit.Builder()
            .baseUrl(platformUrl.getDefaultDomainApi())
            .client(client)
            .addConverterFactory(createMoshiConverterFactory())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
