/*
 * Downloads notifications and applies them to the local store as a Single source. call() reads the
 * notification sync timestamp, fetches from the requester, and splits the result into rows to
 * replace and rows to delete. It then reports success through the timestamp-updating handler. A
 * last sync time of 0 marks the first sync, and on that sync every downloaded notification is
 * stored as already clicked and viewed. A failure during fetch or storage is routed to
 * OnSyncError.
 */
package velrato.android.virtuagym.domain.sync.task.notification

import velrato.android.common.domain.sync.OnSyncError
import velrato.android.virtuagym.domain.api.notification.requester.NotificationRequester
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.db.notification.operation.DeleteNotifications
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.sync.timestamptracker.OnSuccessUpdateSyncTimestamp
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import kotlinx.coroutines.rx1.await
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadNotifications @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject lateinit var requester: NotificationRequester
    @Inject lateinit var dataMapper: NotificationDataMapper

    /**
     * Partitions the list by isDeleted, then writes replacements before deletions.
     */
    suspend fun insertOrDeleteNotifications(notifications: List<Notification>, isFirstSync: Boolean) {
        val deleted = ArrayList<Notification>()
        val toReplace = ArrayList<Notification>()
        for (notification in notifications) {
            if (notification.isDeleted) {
                deleted.add(notification)
            } else {
                toReplace.add(notification)
            }

            // The flags are set on the same objects already added to either list, so the stored
            // rows carry them, including deleted ones.
            if (isFirstSync) {
                notification.isClicked = true
                notification.isViewed = true
            }
        }
        ReplaceNotifications(toReplace).execute()
        DeleteNotifications(deleted).execute()
    }

    override fun call(singleSubscriber: SingleSubscriber<in Number>) {
        runBlocking {
            val notificationSyncTimestampTracker = SyncTimestampTracker.getTracker(SyncTimestampTracker.Options.NOTIFICATION)
            // Read before the request, so the first-sync check reflects state from before this
            // run; this read sits outside the try block.
            val lastSyncTime = notificationSyncTimestampTracker.getLastSyncTime()
            try {
                val notifications = requester.getNotifications()

                // An empty response skips the database writes but still updates the sync
                // timestamp.
                if (!notifications.isEmpty()) {
                    insertOrDeleteNotifications(notifications, lastSyncTime == 0L)
                }

                OnSuccessUpdateSyncTimestamp(singleSubscriber, "notifications downloaded", SyncTimestampTracker.Options.NOTIFICATION).call()
            } catch (e: Throwable) {
                OnSyncError(singleSubscriber).call(e)
            }
        }
    }

}
