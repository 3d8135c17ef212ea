package velrato.android.common.data.api

import okhttp3.Interceptor
import okhttp3.Response
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.networking.api.auth.IRunBeforeEachApiRequest
import javax.inject.Inject

/**
 * The hook every API call passes before it is sent; it lets the request go out unchanged.
 */
class RunBeforeEachApiRequest @Inject constructor() : IRunBeforeEachApiRequest {

    @Inject lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject lateinit var userDetails: UserDetails

    override fun getCallBeforeRequest(): (chain: Interceptor.Chain) -> Response? = { null }
}
