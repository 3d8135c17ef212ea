package velrato.android.features.vod.presentation.screen.detail.view

import android.content.pm.PackageManager
import android.os.Build

import com.brightcove.player.view.BaseVideoView
import com.example.video_on_demand.R

import velrato.android.common.presentation.base.BaseActivity

/**
 * Base of the screens that show a Brightcove video view: passes the activity's pause and resume on
 * to the player's event emitter (the player and its ad player listen for them) and tells whether
 * picture-in-picture can be used.
 */
open class BrightcovePlayerActivity : BaseActivity() {

    /**
     * Picture-in-picture exists from Android 8 (API 26) on devices that offer it.
     */
    val pictureInPictureEnabled: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    private val playerView: BaseVideoView?
        get() = findViewById(R.id.brightcove_video_view)

    override fun onPause() {
        super.onPause()
        playerView?.eventEmitter?.emit("activityPaused")
    }

    override fun onResume() {
        super.onResume()
        playerView?.eventEmitter?.emit("activityResumed")
    }
}
