package velrato.android.ui.activity.presentation.widget.video.youtube.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** Plays one YouTube video full width; the player is released when the view leaves the window. */
class YoutubeVideoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val playerView = YouTubePlayerView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    /** Loads the video with this YouTube id and plays it from the start. */
    fun setVideo(videoId: String) {
        playerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.loadVideo(videoId, 0f)
        })
    }

    override fun onDetachedFromWindow() {
        playerView.release()
        super.onDetachedFromWindow()
    }
}
