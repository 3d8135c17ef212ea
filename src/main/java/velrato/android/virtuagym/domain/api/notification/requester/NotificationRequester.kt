/*
 * Fetches notifications in a single request. It passes the notification sync tracker's last update
 * timestamp, the app config and a page size, then maps the response into domain notifications.
 */
package velrato.android.virtuagym.domain.api.notification.requester

import com.belvevia.certificatetransparency.mapListResult

import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import velrato.android.virtuagym.domain.sync.timestamptracker.SyncTimestampTracker

import javax.inject.Inject

class NotificationRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var mapper: NotificationMapper

    @Inject lateinit var fitnessApiClient: FitnessApiClient

    suspend fun getNotifications(): List<Notification> {
        // This method only reads the tracker's last update timestamp. It never writes a new one.
        val timestamp = SyncTimestampTracker.getInstance(SyncTimestampTracker.Options.NOTIFICATION)
            .getLastUpdateTimestamp()
        // Every query value is sent as a string. With BATCH_SIZE set to 50, the page size goes out
        // as "50".
        val response = fitnessApiClient.notificationApi.get(
            timestamp = timestamp.toString(),
            appConfig = "velrato.virtuagym.client.android",
            pageSize = BATCH_SIZE.toString(),
        )

        // mapListResult maps the response through the mapper into domain notifications.
        return response.mapListResult(mapper)
    }

    companion object {
        /**
         * Page size for the one request each call makes. Only a single page is fetched per call.
         */
        private const val BATCH_SIZE = 50
    }
}
