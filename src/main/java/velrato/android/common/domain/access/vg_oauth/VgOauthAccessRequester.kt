package velrato.android.common.domain.access.vg_oauth

import kotlinx.coroutines.rx1.awaitSingle
import velrato.android.common.domain.access.SetPlatformLanguage
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.requester.UserRequester
import rx.Single
import javax.inject.Inject

/**
 * Class responsible for handling authorization through VgOauth.
 */
class VgOauthAccessRequester @Inject constructor() {

    @Inject
    lateinit var accessRequester: IAccessRequester
    @Inject
    lateinit var userRequester: UserRequester

    /**
     * Requests access using VgOauth data.
     */
    suspend fun requestAccess(token: String?): AccessResponse? {
        // Any returned response is passed back to the caller, successful or not; only the
        // follow-up step depends on success.
        val response = accessRequester.requestAccessWithVgOauth(token)
        if (response.isSuccess()) {
            // Runs only after a successful login: sends the user's platform language, as the email
            // login does; the caller gets the response once the update request has been started.
            Single.just(response).map(SetPlatformLanguage(userRequester)).awaitSingle()
        }

        return response
    }

}
