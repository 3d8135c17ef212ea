/*
 * Plays a timed cardio item and reports its progress on the player bus. start(playlistItem) loads
 * the item's remaining duration into a one-second Countdown, publishes the item and plays the
 * start sound. Each tick stores the new remaining time back on the item, republishes it and may
 * play a per-second countdown sound. When the countdown completes, the registered finished
 * listener is notified. The no-argument start() clears the listener, so
 * setOnActivityFinishedListener has to be called after it.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.common.domain.conversion.Duration
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CardioActivityPlayer @Inject constructor() : ActivityPlayer {

    @Inject internal lateinit var audioPlayer: ActivityAudioPlayer
    @Inject internal lateinit var playerBus: ActivityPlayerBus

    /**
     * This is set by start(playlistItem); a tick arriving before that would fail on the
     * uninitialized lateinit.
     */
    private lateinit var currentPlaylistItem: CardioActivityPlaylistItem
    private val countdown = Countdown(Interval.SECONDS, CountdownListener())
    private var finishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    override fun start() {
        countdown.reset()
        finishedListener = null
    }

    fun start(playlistItem: CardioActivityPlaylistItem) {
        currentPlaylistItem = playlistItem

        playerBus.publishCardioActivity(playlistItem)

        // Countdown works in milliseconds, so a 90-second remaining duration becomes 90000.
        countdown.remainingTime = playlistItem.remainingDuration.totalSeconds * 1000
        countdown.start()

        audioPlayer.playStartSound()
    }

    override fun pause() {
        countdown.unsubscribe()
    }

    override fun stop() {
        countdown.reset()
    }

    override fun setOnActivityFinishedListener(listener: ActivityPlayer.OnActivityFinishedListener) {
        finishedListener = listener
    }

    inner class CountdownListener : Countdown.Listener {
        override fun onTick(millis: Int) {
            val remainingDuration = Duration(millis.toLong(), TimeUnit.MILLISECONDS)
            val remainingSeconds = remainingDuration.totalSeconds

            if (!currentPlaylistItem.activityInfo.soundSettings.isMuted) {
                // No sound is played at zero seconds, and none for a second the audio player
                // already reports through hasSound.
                if (remainingSeconds > 0 && !audioPlayer.hasSound(remainingSeconds)) {
                    audioPlayer.playCountdownSound(remainingSeconds.toLong())
                }
            }

            // Writing the time back to the item lets a later start(playlistItem) resume from where
            // the ticks stopped.
            currentPlaylistItem.remainingDuration = remainingDuration
            playerBus.publishCardioActivity(currentPlaylistItem)
        }

        override fun onComplete() {
            finishedListener?.onActivityFinished()
        }
    }
}
