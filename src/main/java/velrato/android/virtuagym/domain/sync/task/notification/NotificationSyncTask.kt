package velrato.android.virtuagym.domain.sync.task.notification

import velrato.android.common.domain.sync.task.SyncTask
import rx.Single
import javax.inject.Inject

/**
 * Downloads the user's notifications (DownloadNotifications stores them and the sync time).
 */
class NotificationSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadNotifications: DownloadNotifications

    override fun sync(): Single<Number> = Single.create(downloadNotifications)
}
