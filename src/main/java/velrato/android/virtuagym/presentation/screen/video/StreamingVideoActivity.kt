/*
 * Plays a streamed video whose URL and title arrive as intent extras, while the ExoPlayer itself
 * lives in a bound VideoPlayerService. onCreate reads the extras and builds the notification
 * manager, and onStart binds the service if none is held. When the service connects, its player is
 * attached to the PlayerView, the media session connector and the notification. The stopped flag
 * is set in onStop and cleared in onResume, so the picture-in-picture callback can tell a fully
 * hidden screen from one that is merely shrunk. Back releases the player and session, and
 * onDestroy unbinds unless the activity is only being recreated.
 */
package velrato.android.virtuagym.presentation.screen.video

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.util.Rational
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.snackbar.Snackbar

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.notification.NotificationType
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.virtuagym.client.android.R

import javax.inject.Inject

class StreamingVideoActivity : BaseActivity() {

    companion object {
        /**
         * onCreate and onStart read both extras with !!, so the screen must be started through
         * this intent or it throws.
         */
        fun createIntent(context: Context, videoUrl: String, videoTitle: String): Intent {
            return Intent(context, StreamingVideoActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_URL, videoUrl)
                putExtra(EXTRA_VIDEO_TITLE, videoTitle)
            }
        }

        /**
         * Used only by the lazy mediaSession delegate, so one session is created per activity
         * instance, on first use.
         */
        private fun createMediaSession(activity: StreamingVideoActivity): MediaSessionCompat {
            return MediaSessionCompat(activity, activity.packageName)
        }

        /**
         * Reading mediaSessionConnector also forces the lazy mediaSession into existence, because
         * the connector wraps it.
         */
        private fun createMediaSessionConnector(activity: StreamingVideoActivity): MediaSessionConnector {
            return MediaSessionConnector(activity.getMediaSession())
        }

        private const val EXTRA_VIDEO_URL = "extra_video_url"
        private const val EXTRA_VIDEO_TITLE = "extra_video_title"
    }

    /**
     * Gives the media notification its title and its tap target, which reopens this screen with
     * the same url and title. No content text or large icon is supplied.
     */
    internal class DescriptionAdapter(private val url: String, private val title: String, private val context: Context) : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            val notificationIntent = createIntent(context, url, title)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so a later
            // notification only refreshes its extras.
            return PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        override fun getCurrentContentTitle(player: Player): String {
            return title
        }

        override fun getCurrentContentText(player: Player): String? {
            return null
        }

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            return null
        }
    }

    /**
     * Filled by the injection in onCreate and read right after it for the notification colour.
     */
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * Assigned in onCreate, before onStart binds the service, so the connection callback and
     * onBackPressed find it set.
     */
    lateinit var playerNotificationManager: PlayerNotificationManager

    /**
     * Stays null until the service connects and becomes null again on disconnect. onStart treats
     * null as "not bound yet".
     */
    private var playerService: VideoPlayerService? = null

    /**
     * The JVM name is changed so the generated getter does not clash with the explicit
     * getMediaSession() below, which has the same signature.
     */
    @get:JvmName("mediaSessionValue")
    private val mediaSession: MediaSessionCompat by lazy { createMediaSession(this) }
    private val mediaSessionConnector: MediaSessionConnector by lazy { createMediaSessionConnector(this) }

    /**
     * True from onStop until the next onResume, meaning the screen is fully hidden.
     */
    private var stopped = false

    private val notificationId = 373788

    /**
     * Use this connection to get state notifications from the background media player service
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Assumes the binder is VideoPlayerService's own in-process binder, which exposes both
            // the service and its player.
            val binder = service as VideoPlayerService.VideoServiceBinder

            this@StreamingVideoActivity.playerService = binder.service

            val view = findViewById<PlayerView>(R.id.exoplayer)

            view.player = binder.exoPlayer

            // The view, the session connector and the notification all drive the same player
            // instance handed over by the binder.
            mediaSessionConnector.setPlayer(binder.exoPlayer)
            getMediaSession().isActive = true

            playerNotificationManager.setPlayer(binder.exoPlayer)
            playerNotificationManager.setMediaSessionToken(getMediaSession().sessionToken)

            val eventListener = object : Player.EventListener {
                override fun onPlayerError(exception: ExoPlaybackException) {
                    Logger.recordException(exception)
                    Snackbar.make(findViewById(R.id.exoplayer), exception.toString(), Snackbar.LENGTH_LONG).show()
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // The loader shows only while buffering. READY, IDLE and ENDED all hide it, so
                    // it disappears once buffering finishes.
                    when(playbackState) {
                        Player.STATE_READY,
                        Player.STATE_IDLE,
                        Player.STATE_ENDED-> findViewById<BrandAwareLoader>(R.id.loader).gone()
                        Player.STATE_BUFFERING -> findViewById<BrandAwareLoader>(R.id.loader).visible()
                    }
                }
            }

            binder.exoPlayer.addListener(eventListener)
        }

        // Android calls this when the connection is lost, such as when the service's process dies,
        // and not on unbindService. The session is detached so it stops reporting a dead player.
        override fun onServiceDisconnected(name: ComponentName?) {
            playerService = null

            mediaSessionConnector.setPlayer(null)

            getMediaSession().isActive = false
        }
    }

    private fun getMediaSession(): MediaSessionCompat {
        return mediaSession
    }

    /**
     * Portrait hides only the status bar, while landscape also hides the navigation bar. The flags
     * are assigned rather than or-ed, so each call replaces any earlier value.
     */
    private fun updateSystemUiVisibility(){
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * super finishes the activity. The player and session are then released and cannot be reused,
     * and the unbind happens later in onDestroy.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        playerNotificationManager.setPlayer(null)

        playerService?.exoPlayer?.release()
        getMediaSession().release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Orientation may have changed, so the portrait or landscape flag set is chosen again.
        updateSystemUiVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, which is why this precedes the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_streaming_video)

        // Injection has to run before primaryColor is read a few lines below.
        Injector.obtain<FitnessActivityComponent>(this).inject(this)

        val channelId = NotificationType.MEDIA_CONTROLS.notificationChannel
        val notificationId = notificationId
        // Both extras are mandatory, and a missing one throws NullPointerException here.
        val url = intent.getStringExtra(EXTRA_VIDEO_URL)!!
        val title = intent.getStringExtra(EXTRA_VIDEO_TITLE)!!

        // The media-controls channel and a fixed id mean every instance of this screen updates the
        // same notification slot.
        playerNotificationManager = PlayerNotificationManager(this, channelId, notificationId,
            DescriptionAdapter(url, title,this))

        playerNotificationManager.setColor(primaryColor.getColor())

        MediaSessionCompat(this, packageName)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        updateSystemUiVisibility()
    }

    override fun onStart() {
        super.onStart()

        // The bind is skipped when a service is already attached, for example on a restart after
        // onStop without a destroy.
        if (playerService == null) {
            val url = intent.getStringExtra(EXTRA_VIDEO_URL)!!
            val title = intent.getStringExtra(EXTRA_VIDEO_TITLE)!!

            val intent = Intent(this, VideoPlayerService::class.java)

            // The service gets the same values under its own keys. BIND_AUTO_CREATE starts it if
            // needed, and serviceConnection is called back asynchronously.
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_title", title)

            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()

        // Read by onPictureInPictureModeChanged to decide whether to pause.
        stopped = true
    }

    override fun onDestroy() {
        super.onDestroy()

        // A screen recreated for a configuration change (rotation, picture-in-picture) binds the
        // same service again and keeps its player; a screen that goes away unbinds it, so the
        // service and its player end with it.
        if (!isChangingConfigurations) {
            unbindService(serviceConnection)
        }
    }

    /**
     * This runs when the user leaves with Home. On API 26 and above it shrinks into a 16:9
     * picture-in-picture window instead of stopping, and older versions get no picture-in-picture.
     */
    override fun onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
            params.setAspectRatio(Rational(16, 9))
            enterPictureInPictureMode(params.build())
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        val view = findViewById<PlayerView>(R.id.exoplayer)

        // The on-screen controls are hidden in the small window and return on expansion.
        view.useController = !isInPictureInPictureMode

        if (!isInPictureInPictureMode && stopped) {
            // the player is only paused when the activity/view is _fully_ hidden
            // audio, video etc. still needs to play in PiP mode
            // with this check, the audio stream only pauses if the user
            // switches to another screen explicitly out of PiP
            // not when the user just presses the home button
            playerService?.exoPlayer?.playWhenReady = false
        }
    }

    /**
     * Clearing the flag here means a screen that comes back to the foreground is no longer treated
     * as hidden.
     */
    override fun onResume() {
        super.onResume()

        stopped = false
    }
}
