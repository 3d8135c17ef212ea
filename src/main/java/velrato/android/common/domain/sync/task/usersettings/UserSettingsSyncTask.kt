/*
 * For each sync, this runs either an upload or a download of user settings, never both. A positive
 * last-modified time in preferences selects SendUserSettings, and anything else selects
 * DownloadUserSettings. Either result reaches OnSuccessLogTime or OnSyncError.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import javax.inject.Inject

class UserSettingsSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadUserSettings: DownloadUserSettings
    @Inject lateinit var sendUserSettings: SendUserSettings

    override fun sync(): Single<Number> {
        return Single.create<Number>(SyncUserSettings())
    }

    inner class SyncUserSettings : Single.OnSubscribe<Number> {
        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            val onFinished = OnSuccessLogTime<Any>(singleSubscriber, "user settings sync task finished")
            val onSyncError = OnSyncError(singleSubscriber)

            // Download is the default, used when the stored time is absent (read as 0L), zero or
            // negative.
            var single = Single.create<Number>(downloadUserSettings)

            val lastModified = VelratoAppBase.prefs.prefsName.getLong("usersettings.lastmodified", 0L)

            // Local changes that were not sent yet take precedence over downloading
            if (lastModified > 0) {
                single = Single.create(sendUserSettings)
            }

            // The chosen Single is subscribed and observed on Schedulers.io(), so its work and
            // both callbacks run on an io thread.
            single.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(onFinished, onSyncError)
        }
    }
}
