/*
 * Reads the user settings from prefs, sends them through saveUserSettings, and maps the response
 * to the number 1. The result reaches the subscriber through OnSuccessLogTime and any error
 * through OnSyncError. A response that is not a success still maps to 1, so the subscriber sees
 * success while the last-modified mark stays set.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Sends the locally changed user settings; once the server accepts them the local change mark is
 * cleared, so the next sync downloads again.
 */
class SendUserSettings @Inject constructor() : Single.OnSubscribe<Number> {
    @Inject lateinit var userSettingsRequester: UserSettingsRequester
    @Inject lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Number>) {
        val onSuccess = OnSuccessLogTime<Any>(singleSubscriber, "user settings sent")
        val onSyncError = OnSyncError(singleSubscriber)

        // The request starts only once call runs, with the settings as they are at that moment.
        userSettingsRequester.saveUserSettings(userSettingsPrefsDataMapper.readUserSettings())
            .map { response ->
                if (response.isSuccess) {
                    userSettingsPrefsDataMapper.clearLastModified()
                }
                // The value itself carries no count.
                1
            }
            .subscribe(onSuccess, onSyncError)
    }
}
