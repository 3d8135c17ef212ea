package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.domain.api.userprivacy.requester.UserPrivacyRequester
import javax.inject.Inject

/**
 * Loads and saves the user's privacy settings through the API. Without a network both fail at once; a save the
 * API refuses fails with its status message. Results come on the main thread.
 */
class UserPrivacyRemoteInteractor @Inject constructor() {

    @Inject lateinit var requester: UserPrivacyRequester

    fun load(networkDetector: NetworkDetector): Single<UserPrivacyJsonModel?> {
        if (!networkDetector.isNetworkAvailable) {
            return Single.error(IllegalStateException("No network"))
        }
        return requester.getPrivacySettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun save(values: UserPrivacyJsonValues, networkDetector: NetworkDetector): Single<ApiResponse> {
        if (!networkDetector.isNetworkAvailable) {
            return Single.error(IllegalStateException("No network"))
        }
        return requester.putPrivacySettings(values.toJsonModel())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { response ->
                if (response.isSuccess) Single.just(response) else Single.error(IllegalStateException(response.statusMessage))
            }
    }
}
