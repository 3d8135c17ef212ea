/*
 * Posts and removes the single ongoing notification shown while heart rate is measured.
 * updateNotification works out the zone from the reading and the user's max heart rate, then
 * rewrites the text on each call. hideNotification cancels the notification and drops the cached
 * builder.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measure.model

import android.app.NotificationManager
import android.content.Context
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class HeartRateNotificationManager @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var userDetails: UserDetails

    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * One ongoing notification while measuring: the activity's name, the heart rate with its zone, and the
     * elapsed time. The builder is made on the first update and reused.
     */
    fun updateNotification(heartRate: Int, activityInfo: ActivityInfo?, elapsedDuration: Duration?) {
        // The icon, ongoing and alert-once setters sit on the new-builder side of the elvis, so
        // they run only when no builder is cached.
        val builder = notificationBuilder ?: NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.exercise_icon_white)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .also { notificationBuilder = it }
        // Example: 150 bpm with a max of 190 is 78 percent, which gives MODERATE. That zone sets
        // the accent colour and supplies the name in the text.
        val zone = HeartRateZone.zoneForHeartRate(heartRate, userDetails.getMaxHeartRate())
        // A null duration leaves no suffix, while 125 seconds adds " - 02:05".
        val elapsed = elapsedDuration?.let { " - " + DateUtils.formatElapsedTime(it.totalSeconds.toLong()) } ?: ""
        builder.setContentTitle(activityInfo?.activityDefinition?.name)
            .setContentText("$heartRate bpm (" + resourceRetriever.getString(zone.nameResId) + ")" + elapsed)
            .setColor(zone.color)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    fun hideNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
        // Dropping the builder makes the next update start a new one.
        notificationBuilder = null
    }

    companion object {
        /**
         * notify and cancel both use this id, so each update replaces the posted notification and
         * cancel removes it.
         */
        private const val NOTIFICATION_ID = 4301
        private const val CHANNEL_ID = "virtuagym_push_notifications"
    }
}
