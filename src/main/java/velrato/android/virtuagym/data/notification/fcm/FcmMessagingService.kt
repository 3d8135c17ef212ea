/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications and stores
 * refreshed push tokens. onCreate must run first, because it fills the fields that
 * onMessageReceived uses. When notifications are enabled, a message is trimmed and gets a tap
 * intent to HomeActivity carrying its deep link and analytics data. It is also given a
 * circle-cropped thumbnail, tracked and posted. On Android N and later messages are grouped under
 * one shared summary; on older versions each new message replaces the last.
 */
package velrato.android.virtuagym.data.notification.fcm

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import velrato.android.coaching.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.analytics.NotificationAnalyticsEvent
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity

import java.net.URL

import javax.inject.Inject

class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Marked for injection but assigned by hand in onCreate; reading either field before onCreate
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the application component is any other
        // implementation.
        val daggerComponent = Injector.obtainApplicationComponent(VelratoAppBase.instance.applicationContext) as DaggerFitnessApplicationComponent
        imageLoader = daggerComponent.createImageLoader()
        analyticsInteractor = daggerComponent.createFirebaseAnalyticsInteractor()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A message without a "message" key throws NullPointerException here, so nothing is posted
        // or tracked.
        var message: String = remoteMessage.data["message"]!!
        val maxMessageCharacters = 200
        val ellipsis = "..."
        val maxCharactersExcludingEllipsis = maxMessageCharacters - ellipsis.length
        // Messages longer than 200 characters are cut to 197 and get "...", so the result is
        // exactly 200 characters long.
        if (message.length > maxMessageCharacters) {
            val shortenedMessage = message.substring(0, maxCharactersExcludingEllipsis)
            message = shortenedMessage + ellipsis
        }

        val subject = remoteMessage.data["subject"]
        val deepLink = remoteMessage.data["deeplink"]
        val imageId = remoteMessage.data["image"]

        // Defaults to true; when the user has turned it off, the message is dropped without a
        // notification or analytics event.
        val notificationsEnabled = VelratoAppBase.prefs.getBooleanWithDefault("notifications_enabled", true)

        if (notificationsEnabled) {
            // Create a tracking data object for analytics tracking, i.g. when notification was clicked
            val analyticsEventDetail = NotificationAnalyticsEvent(message, deepLink ?: "", "remote", null)

            // Create an intent to pass to the calling activity and attach the clicked channel data
            val homeActivityIntent = HomeActivity.createIntent(this, true)
            // Without a deep link the intent carries no data, but it is still sent as ACTION_VIEW
            // with the analytics extra.
            homeActivityIntent.data = if (deepLink != null) Uri.parse(deepLink) else null
            homeActivityIntent.action = Intent.ACTION_VIEW
            homeActivityIntent.putExtra("extra_notifications_analytics_data", analyticsEventDetail)

            // FLAG_ONE_SHOT lets the PendingIntent be sent only once, so the tap intent cannot be
            // fired again after use.
            val pendingIntent = PendingIntent.getActivity(this /* Context */, 0 /* Request code */, homeActivityIntent, PendingIntent.FLAG_ONE_SHOT)

            // Use default notification sound
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Text will be shown in big format unless there's not enough text to fill multiple lines
            val bigTextStyle = NotificationCompat.BigTextStyle().bigText(message)

            val notificationBuilder = NotificationCompat.Builder(this, "virtuagym_push_notifications")
                    .setSmallIcon(R.drawable.exercise_icon_white)
                    .setContentTitle(subject)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setStyle(bigTextStyle)
                    .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    .setColor(VelratoAppBase.getGradientStartColor(applicationContext))
                    .setContentIntent(pendingIntent)

            // The deep link is matched by substring, so any link containing "schedule" gets
            // maximum priority; a null link compares null with true and keeps the default
            // priority.
            if (deepLink?.contains("schedule") == true) {
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            }

            val imageUrl = imageLoader.getThumbUrl(imageId, ImageQualityPath.NOTIFICATION_THUMB_140_140)

            // If avatar image url is provided, try to load image from the given url
            try {
                // Blocking network read, and use closes the stream. A null decode result fails the
                // non-null parameter check, and that error, like a bad URL or an IO error, is
                // caught below, so the notification is still posted without a large icon.
                val bitmap = URL(imageUrl).openConnection().inputStream.use { BitmapFactory.decodeStream(it) }
                notificationBuilder.setLargeIcon(getCircleBitmap2(bitmap))
            } catch (ignored: Exception) {
                Logger.recordException(ignored)
            }

            if (VelratoAppBase.prefs.getBooleanWithDefault("profile.vibrate_on_push", true)) {
                // Use the default vibration
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            } else {
                // An empty pattern disables vibration
                notificationBuilder.setVibrate(LongArray(0))
            }

            analyticsInteractor.trackActionWithParameters(AnalyticsEvent.ACTION_APP_CREATE_NOTIFICATION, analyticsEventDetail.toAnalyticsParameters())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // We're allowed to group notifications, let's do that
                notificationBuilder.setGroup("virtuagym_push_notifications_group")
                // The current time in milliseconds as tag, with fixed ID 0, gives each message its
                // own notification; two messages in the same millisecond share the tag, so the
                // later replaces the earlier.
                NotificationManagerCompat.from(this).notify(System.currentTimeMillis().toString(), 0 /* ID of notification */, notificationBuilder.build())

                // Post the summary notification for the group, or update it if it is already shown
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The summary uses the same channel and group key as the message; its fixed ID
                    // 7300 means later messages update this one summary instead of adding new
                    // ones.
                    val notificationBuilder = NotificationCompat.Builder(this, "virtuagym_push_notifications")
                            .setSmallIcon(R.drawable.exercise_icon_white)
                            .setAutoCancel(true)
                            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                            .setColor(VelratoAppBase.getGradientStartColor(applicationContext))
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setGroup("virtuagym_push_notifications_group")
                            .setGroupSummary(true)

                    val summaryNotification = notificationBuilder.build()
                    NotificationManagerCompat.from(this).notify(7300 /* ID of notification */, summaryNotification)
                }
            } else {
                // We can't group notifications, so a single notification with a fixed ID is posted
                NotificationManagerCompat.from(this).notify(7299 /* ID of notification */, notificationBuilder.build())
            }
        }
    }

    override fun onNewToken(refreshedToken: String) {
        val notificationsEnabled = VelratoAppBase.prefs.getBooleanWithDefault("notifications_enabled", true)
        // While notifications are off a refreshed token is not saved, so the stored registration
        // keeps the old token.
        if (notificationsEnabled) {
            // Registration data is loaded, only its token is replaced, and it is saved back, so
            // the other stored registration fields are kept.
            val deviceRegistrationDataMapper = DeviceRegistrationDataMapper()
            val registrationData = deviceRegistrationDataMapper.loadDeviceRegistration()
            registrationData.token = refreshedToken
            deviceRegistrationDataMapper.saveDeviceRegistration(registrationData)
            Logger.writeLog("FcmMessagingService Token refreshed")
        }
    }

    //Create Circular Image
    fun getCircleBitmap2(bitmap: Bitmap): Bitmap {
        // The output has the input's size; ARGB_8888 keeps an alpha channel for the transparent
        // corners. A non-square input gives an ellipse, not a circle.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // Only the oval's alpha matters as a mask, so its red color never shows in the result.
        paint.color = Color.RED
        canvas.drawOval(rectF, paint)

        // SRC_IN keeps the bitmap's pixels only where the oval was drawn, with the anti-aliased
        // edge softening the border; outside it everything stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        // The input bitmap is recycled, so callers must not use it after this returns.
        bitmap.recycle()
        return output
    }
}
