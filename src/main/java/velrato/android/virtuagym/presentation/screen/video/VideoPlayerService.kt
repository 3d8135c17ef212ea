package velrato.android.virtuagym.presentation.screen.video

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Holds the player of StreamingVideoActivity, so playback goes on in picture-in-picture and from the
 * notification. The bound intent carries the stream under "extra_url" and its title under "extra_title".
 */
class VideoPlayerService : Service() {

    var exoPlayer: SimpleExoPlayer? = null

    inner class VideoServiceBinder : Binder() {
        val service: VideoPlayerService get() = this@VideoPlayerService
        val exoPlayer: SimpleExoPlayer get() = this@VideoPlayerService.exoPlayer!!
    }

    override fun onBind(intent: Intent): IBinder {
        if (exoPlayer == null) {
            exoPlayer = SimpleExoPlayer.Builder(this).build().apply {
                setMediaItem(MediaItem.Builder()
                    .setUri(intent.getStringExtra("extra_url"))
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(intent.getStringExtra("extra_title")).build())
                    .build())
                prepare()
                playWhenReady = true
            }
        }
        return VideoServiceBinder()
    }

    override fun onDestroy() {
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }
}
