package velrato.android.common.domain.api.access.requester

import rx.Single
import velrato.android.common.domain.api.access.AccessResponse

/**
 * Signs the user in (email and password, or VG OAuth) or signs a new user up; each app may add
 * its own parameters (FitnessAccessRequester).
 */
interface IAccessRequester {
    fun getAccessWithBasicAuth(email: String, password: String, extra: String?): Single<AccessResponse>

    suspend fun requestAccessWithVgOauth(token: String?): AccessResponse

    fun putUserWithBasicAuth(email: String, password: String, sendWelcomeEmail: Boolean?): Single<AccessResponse>
}
