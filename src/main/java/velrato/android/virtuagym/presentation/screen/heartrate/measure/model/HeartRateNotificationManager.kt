package velrato.android.virtuagym.presentation.screen.heartrate.measure.model

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Dependencies are field-injected; notificationBuilder is null until it is assigned.
 */
class HeartRateNotificationManager @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var userDetails: UserDetails

    private var notificationBuilder: NotificationCompat.Builder? = null
}
