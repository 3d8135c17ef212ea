/*
 * Runs a rest period on a one-second Countdown. play loads the item's remaining seconds and
 * announces the next item. Each tick decrements the item, may play a tick sound and publishes the
 * item on the rest subject. Completion calls the finished listener.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

class ActivityRestPlayer @Inject constructor() : ActivityPlayer {
    private val countdown: Countdown
    @Inject lateinit var audioPlayer: ActivityAudioPlayer
    @Inject lateinit var playerBus: ActivityPlayerBus
    lateinit var currentPlaylistItem: ActivityRestPlaylistItem

    var onFinishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    init {
        countdown = Countdown(Interval.SECONDS, CountdownListener())
    }

    override fun start() {
        countdown.reset()
        // Clearing the listener here means setOnActivityFinishedListener must be called after
        // start, or completion is not reported.
        onFinishedListener = null
    }

    /** Counts the rest item down from its remaining seconds and announces what comes next. */
    fun play(item: ActivityRestPlaylistItem) {
        currentPlaylistItem = item
        // Resumes from the item's own remainingSeconds, so a rest paused earlier continues instead
        // of restarting.
        countdown.remainingTime = item.remainingSeconds * Interval.SECONDS.value
        countdown.start()
        ActivityRestPlayerPlayAction(this, item).invoke()
    }

    override fun setOnActivityFinishedListener(listener: ActivityPlayer.OnActivityFinishedListener) {
        onFinishedListener = listener
    }

    override fun pause() {
        // Only unsubscribes, so the item keeps its remainingSeconds for the next play.
        countdown.unsubscribe()
    }

    override fun stop() {
        countdown.reset()
    }

    inner class CountdownListener : Countdown.Listener {
        override fun onTick(secondsElapsed: Int) {
            val item = currentPlaylistItem
            val originalSeconds = item.remainingSeconds
            // Floored at zero, so an extra tick cannot make the count negative.
            item.remainingSeconds = Math.max(0, originalSeconds - 1)

            // Play audio clips after seconds have ticked down
            val seconds = currentPlaylistItem.remainingSeconds
            if (!currentPlaylistItem.activityInfo.soundSettings.isMuted) {
                if (seconds > 0 && !audioPlayer.isSpokenCount(seconds) && !audioPlayer.isCountdownSound(seconds)) {
                    // Ticks only with 1 to 5 seconds left, and only when the audio player has no
                    // spoken count or countdown sound for that second. For example, 3 left plays a
                    // tick unless either check claims 3.
                    if (1 <= seconds && 5 >= seconds) {
                        audioPlayer.playCountdownTick()
                    }
                }
            }

            // Tell the handler that our rest time has ticked down
            ActivityPlayerBus.restActivitySubject.onNext(currentPlaylistItem)
        }

        override fun onComplete() {
            onFinishedListener?.onActivityFinished()
        }
    }
}
