/*
 * Removes this device's notification state locally: drops the stored registration token, deletes
 * the stored notifications and clears the notification sync timestamp.
 */
package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker
import javax.inject.Inject

class NotificationCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject lateinit var notificationDataMapper: NotificationDataMapper
    @Inject lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper

    override suspend fun clean() {
        // The steps run in sequence with no rollback, so if this call throws, the notifications
        // and the timestamp stay as they were.
        deviceRegistrationDataMapper.deleteToken()
        notificationDataMapper.deleteAllNotifications()
        SyncTimestampTracker.clearLastSyncTimestamp(SyncTimestampTracker.Options.NOTIFICATION)
    }
}
