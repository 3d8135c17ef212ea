/*
 * Plays a timed strength set in which the item's remainingReps holds seconds, not reps.
 * start(playlistItem) loads that many seconds into a one-second Countdown and publishes the set
 * index and the item; unlike the other players, it plays no start sound. Each tick takes one
 * second off the item, may play a countdown sound and republishes the item. Completion notifies
 * the finished listener, which the no-argument start() clears.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

class StrengthTimeSetActivityPlayer @Inject constructor() : ActivityPlayer {

    @Inject internal lateinit var audioPlayer: ActivityAudioPlayer
    @Inject internal lateinit var playerBus: ActivityPlayerBus

    private lateinit var currentPlaylistItem: StrengthActivityPlaylistItem
    private val countdown = Countdown(Interval.SECONDS, CountdownListener())
    private var finishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    override fun start() {
        countdown.reset()
        finishedListener = null
    }

    override fun setOnActivityFinishedListener(listener: ActivityPlayer.OnActivityFinishedListener) {
        finishedListener = listener
    }

    fun start(playlistItem: StrengthActivityPlaylistItem) {
        currentPlaylistItem = playlistItem

        // For example, 30 remaining seconds gives a countdown of 30000 ms.
        val currentDuration = currentPlaylistItem.remainingReps

        playerBus.publishIntegerValue(playlistItem.setIndex)
        playerBus.publishStrengthActivity(currentPlaylistItem)

        countdown.remainingTime =  currentDuration * 1000
        countdown.start()
    }

    override fun pause() {
        countdown.unsubscribe()
    }

    override fun stop() {
        countdown.reset()
    }

    inner class CountdownListener : Countdown.Listener {
        override fun onTick(millis: Int) {
            // The count drops by one per tick and ignores millis, so it relies on one tick per
            // second. It stops at zero.
            var remainingSeconds = currentPlaylistItem.remainingReps

            if (remainingSeconds > 0) {
                --remainingSeconds
            }

            // Storing the count on the item lets a later start(playlistItem) resume with the
            // seconds that are left.
            currentPlaylistItem.remainingReps = remainingSeconds

            if (!currentPlaylistItem.activityInfo.soundSettings.isMuted && remainingSeconds > 0) {
                if (!audioPlayer.hasSound(remainingSeconds)) {
                    audioPlayer.playCountdownSound(remainingSeconds.toLong())
                }
            }

            playerBus.publishStrengthActivity(currentPlaylistItem)
        }

        override fun onComplete() {
            finishedListener?.onActivityFinished()
        }
    }
}
