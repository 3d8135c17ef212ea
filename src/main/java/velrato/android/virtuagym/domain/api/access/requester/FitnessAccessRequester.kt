/*
 * Decides how login access is obtained. When the is_login_restricted_to_club boolean resource is
 * true, it sends its own current-user requests tied to the injected app package; otherwise it
 * defers to the inherited AccessRequester behaviour. The Basic Auth path returns an Rx Single and
 * the VG OAuth path suspends, but both follow the same switch.
 */
package velrato.android.virtuagym.domain.api.access.requester

import velrato.android.common.data.AppPackage
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.virtuagym.domain.api.access.request.BasicAuthCMAUserCurrentApiRequestGet
import velrato.android.virtuagym.domain.api.access.request.VgOauthCMAUserCurrentApiRequestGet
import velrato.virtuagym.client.android.R
import kotlinx.coroutines.rx1.await
import rx.Single
import javax.inject.Inject

/**
 * Starts the actual access request, which fetches the auth data and stuff we need to make other requests.
 */
class FitnessAccessRequester
@Inject constructor() : AccessRequester(), IAccessRequester {

    @Inject lateinit var fitnessAppPackage: AppPackage

    override fun getAccessWithBasicAuth(email: String, password: String, deviceGuidToDeactivate: String?): Single<AccessResponse> {
        if (resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            return executeRequest(BasicAuthCMAUserCurrentApiRequestGet(fitnessAppPackage, email, password, deviceGuidToDeactivate))
        } else {
            // This branch hands null to the inherited implementation instead of the device GUID it
            // received.
            return super.getAccessWithBasicAuth(email, password, null)
        }
    }

    override suspend fun requestAccessWithVgOauth(deviceGuidToDeactivate: String?): AccessResponse {
        if (resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            // await suspends until the Single emits, and rethrows its error if it fails.
            return executeRequest(VgOauthCMAUserCurrentApiRequestGet(fitnessAppPackage, deviceGuidToDeactivate)).await()
        } else {
            return super.requestAccessWithVgOauth(null)
        }
    }
}
