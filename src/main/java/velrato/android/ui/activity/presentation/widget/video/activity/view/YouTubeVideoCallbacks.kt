package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.net.Uri
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/*
 * Actions run on the YouTube player once it is ready (YouTubePlayerView.getYouTubePlayerWhenReady).
 */

/** Continues the current video from where it was paused. */
internal class ResumeYouTubeVideo : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.play()
    }
}

internal class PauseYouTubeVideo : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.pause()
    }
}

/** Loads the video of [uri] and plays it from the start. */
internal class PlayYouTubeVideo(private val uri: Uri) : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.loadVideo(youTubeVideoId(uri), 0f)
    }
}

/** Jumps back to the start of the current video and plays it. */
internal class ReplayYouTubeVideo : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.seekTo(0f)
        youTubePlayer.play()
    }
}

/**
 * The video id of a YouTube link: the "v" parameter of youtube.com/watch?v=ID, otherwise the last
 * path segment (youtu.be/ID, youtube.com/embed/ID). A bare id (no scheme, one segment) is returned
 * as is.
 */
internal fun youTubeVideoId(uri: Uri): String =
    uri.getQueryParameter("v")
        ?: uri.lastPathSegment
        ?: uri.toString()
