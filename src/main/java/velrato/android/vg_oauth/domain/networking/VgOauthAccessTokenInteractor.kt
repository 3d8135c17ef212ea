/*
 * Refreshes an AppAuth access token through a Retrofit token endpoint and saves the result in the
 * shared auth-state prefs. The constructor builds the Retrofit client, choosing the test or
 * production base URL from resources, and loads authState once from VgOauthStatePrefsInteractor.
 * refreshVgOauthAccessTokenIfNeeded sends the refresh grant and turns the Moshi-parsed body back
 * into JSON with Gson. It then passes that JSON to AppAuth's TokenResponse builder and saves the
 * updated state.
 */
package velrato.android.vg_oauth.domain.networking

import android.content.Context
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import velrato.android.logging.Logger
import velrato.android.networking.factory.RetrofitFactory
import velrato.android.vg_oauth.R
import velrato.android.vg_oauth.domain.api.VgOauthApiClient
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex
import net.openid.appauth.AuthState
import net.openid.appauth.TokenResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class VgOauthAccessTokenInteractor constructor(
    private val context: Context,
    private val useTest: Boolean
) {
    private var retrofit: Retrofit
    internal var statePrefs: VgOauthStatePrefsInteractor
    var authState: AuthState
    /**
     * Not locked in this class; VgOauthAccessTokenInterceptor holds it around each refresh call,
     * so concurrent requests refresh one at a time.
     */
    val mutex = Mutex()

    init {
        val client = OkHttpClient().newBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(
                if (useTest) {
                    context.getString(R.string.vg_oauth_base_url_test)
                } else {
                    context.getString(R.string.vg_oauth_base_url)
                }
            )
            .addConverterFactory(RetrofitFactory.createMoshiConverterFactory())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        statePrefs = VgOauthStatePrefsInteractor.getInstance(context)
        authState = statePrefs.authState
    }

    /**
     * Returns true when no refresh is due, when the refresh succeeds, or when the server answers
     * 400 or 401. Returns false when there is no refresh token, on other error codes or a missing
     * body, or when parsing throws.
     */
    suspend fun refreshVgOauthAccessTokenIfNeeded(): Boolean {
        var result = true
        if (!authState.needsTokenRefresh) {
            return true
        }

        val clientId = context.getString(R.string.vg_oauth_client_id)
        val grantType = "refresh_token"

        // Applies the new token to the stored auth state and persists it
        val onTokenReceived = { tokenResponse: TokenResponse ->
            val state = statePrefs.authState
            state.update(tokenResponse, null)
            statePrefs.saveAuthState(state)
        }
        val responseBodyString: String
        val vgOauthApiClient = retrofit.create<VgOauthApiClient>(VgOauthApiClient::class.java)
        // The elvis return runs while the arguments are evaluated, so no request is sent when the
        // state holds no refresh token.
        val refreshResponse = vgOauthApiClient.refreshToken(
            clientId,
            grantType,
            authState.refreshToken ?: return false,
            "profile"
        )

        try {
            val refreshResponseJ = refreshResponse.body()
            // Gson writes the snake_case property names back out as keys, which gives AppAuth the
            // token JSON text it parses; a null body becomes the string null.
            responseBodyString = Gson().toJson(refreshResponseJ)
            val tokenRequest = authState.createTokenRefreshRequest()
            val tokenResponseBuilder = TokenResponse.Builder(tokenRequest)
            if (refreshResponse.isSuccessful) {
                // Throws on a successful response that has no body, and the catch below turns that
                // into false.
                refreshResponseJ!!
                val tokenResponse = tokenResponseBuilder.fromResponseJsonString(responseBodyString).build()

                onTokenReceived(tokenResponse)
            } else {
                // These codes are reported as success, so the caller keeps using the current
                // access token.
                if (refreshResponse.code() == 401 || refreshResponse.code() == 400) {
                    return true
                } else if (refreshResponseJ == null || refreshResponse.code() >= 400) {
                    result = false
                }
            }
        } catch (throwable: Throwable) {
            // Catches a null body and any JSON that TokenResponse cannot parse; the error is
            // logged, not rethrown.
            result = false
            Logger.recordException(throwable)
        }

        return result
    }

    companion object {
        /**
         * The weak reference lets the instance be collected once it is unused, and the next
         * getInstance call then builds a fresh one.
         */
        private val interactorRef: AtomicReference<WeakReference<VgOauthAccessTokenInteractor>> =
            AtomicReference(WeakReference(null))
        fun getInstance(
            context: Context,
            useTest: Boolean
        ): VgOauthAccessTokenInteractor {
            // While a cached instance is alive, the context and useTest passed here are ignored.
            var interactor = interactorRef.get().get()

            interactor ?: run {
                interactor = VgOauthAccessTokenInteractor(context, useTest)
                interactorRef.set(WeakReference(interactor))
            }

            return interactor!!
        }
    }
}
