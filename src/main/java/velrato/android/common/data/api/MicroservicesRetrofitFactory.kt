/*
 * Builds a Retrofit whose OkHttp client signs every call with HTTP basic auth from the stored
 * email and password. A request passes the before-request hook first, then the header interceptor,
 * and certificate transparency is checked at the network level. Connect and read each time out
 * after 10 seconds. The Retrofit parses with the base class's Moshi converter and supports both
 * RxJava and coroutine call types.
 */
package velrato.android.common.data.api

import android.content.Context
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.networking.api.auth.IAppInformationProvider
import velrato.android.networking.api.auth.ICertificateTransparencyProvider
import velrato.android.networking.api.auth.IRunBeforeEachApiRequest
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.networking.factory.interceptor.CertificateTransparencyInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Retrofit for the microservices (habits, achievements), served from the same API domain and
 * signed in with the user's stored email and password.
 */
class MicroservicesRetrofitFactory @Inject constructor() : RetrofitFactory() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var context: Context
    @Inject lateinit var userCredentialsProvider: UserCredentialsProvider
    @Inject lateinit var certificateTransparencyProvider: ICertificateTransparencyProvider
    @Inject lateinit var appInformationProvider: IAppInformationProvider
    @Inject lateinit var runBeforeEachApiRequest: IRunBeforeEachApiRequest

    /**
     * Each call builds a new client and Retrofit. The base url is read at this point, so a later
     * change of domain only reaches Retrofits created afterwards.
     */
    fun create(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(runBeforeEachApiRequest)
            .addInterceptor { chain ->
                val credentials = userCredentialsProvider.getUserCredentials()
                // Credentials are read again on every request, so a new login is sent without
                // rebuilding the client. A null username or password is sent as an empty string,
                // e.g. user x with a null password is encoded as "x:".
                chain.proceed(chain.request().newBuilder()
                    .header("Authorization", okhttp3.Credentials.basic(credentials.username ?: "", credentials.password ?: ""))
                    .build())
            }
            .addNetworkInterceptor(CertificateTransparencyInterceptor(certificateTransparencyProvider))
            .build()
        return Retrofit.Builder()
            .baseUrl(CommonInjector.getComponent().platformUrl().getDefaultDomainApi())
            .client(client)
            .addConverterFactory(createMoshiConverterFactory())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
