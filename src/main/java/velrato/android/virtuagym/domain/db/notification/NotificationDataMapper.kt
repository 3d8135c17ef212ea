/*
 * Clears stored notifications in one call by delegating the delete to a fresh
 * DeleteAllNotifications operation and returning its execute result.
 */
package velrato.android.virtuagym.domain.db.notification

import velrato.android.common.data.db.DataMapper
import velrato.android.virtuagym.domain.db.notification.operation.DeleteAllNotifications
import javax.inject.Inject

class NotificationDataMapper @Inject constructor() : DataMapper() {

    suspend fun deleteAllNotifications() = DeleteAllNotifications().execute()
}
