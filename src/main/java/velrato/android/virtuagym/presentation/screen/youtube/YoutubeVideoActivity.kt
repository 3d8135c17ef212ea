/*
 * Plays a single video full screen, using the id passed in the launching intent, but only when the
 * network detector reports a connection; otherwise it shows a short toast and no video is set.
 * onCreate injects dependencies first, then sets up the window before setContentView, and only
 * then hands the id to the player view.
 */
package velrato.android.virtuagym.presentation.screen.youtube

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import velrato.android.coaching.R
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_youtube_player.*

class YoutubeVideoActivity : BaseActivity() {

    // Filled by the inject call in onCreate; reading it before that call throws.
    @Inject
    internal lateinit var networkDetector: NetworkDetector

    companion object {
        /**
         * Intent key for the video id; a missing extra becomes an empty string passed to the
         * player.
         */
        const val EXTRA_VIDEO_ID = "extra_video_id"
    }

    override fun finish() {
        super.finish()
        // Replaces the default closing animation with a slide out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Injector.obtain(this) as DaggerFitnessActivityComponent).inject(this)

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(velrato.virtuagym.client.android.R.layout.activity_youtube_player)

        window.navigationBarColor = ContextCompat.getColor(this, velrato.android.coaching.R.color.black)

        // Offline, the player view is left without a video and the toast is the only feedback.
        if (networkDetector.isConnected) {
            video.setVideo(intent.getStringExtra(EXTRA_VIDEO_ID) ?: "")
        } else {
            Toast.makeText(this, R.string.error_no_network_connection, Toast.LENGTH_SHORT).show()
        }
    }
}
