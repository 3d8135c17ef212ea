/*
 * Drives a rep-counted strength set in which each rep is one run of a tenth-of-a-second Countdown
 * lasting the activity's repDurationMillis. Ticks are ignored, and all the work happens on
 * completion. Each completion takes one rep off the item and republishes it, then either notifies
 * the finished listener or announces the remaining reps and restarts the countdown for the next
 * rep. The no-argument start() resets the countdown and clears the listener.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

class StrengthRepSetActivityPlayer @Inject constructor() : ActivityPlayer {

    @Inject internal lateinit var audioPlayer: ActivityAudioPlayer
    @Inject internal lateinit var playerBus: ActivityPlayerBus

    private lateinit var currentPlaylistItem: StrengthActivityPlaylistItem
    private val countdown = Countdown(Interval.TENTH_OF_A_SECOND, CountdownListener())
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

        // The set index is published before the item itself.
        playerBus.publishIntegerValue(playlistItem.setIndex)
        playerBus.publishStrengthActivity(currentPlaylistItem)

        startCountdown()

        audioPlayer.playStartSound()
    }

    private fun startCountdown() {
        // Every rep starts again from the full rep duration rather than from any leftover time.
        countdown.remainingTime =  currentPlaylistItem.activityInfo.repDurationMillis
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

        }

        override fun onComplete() {
            // The guard keeps the count from going below zero, so an item with zero reps finishes
            // on its first completion.
            if (currentPlaylistItem.remainingReps > 0) {
                currentPlaylistItem.remainingReps--
            }

            playerBus.publishStrengthActivity(currentPlaylistItem)

            if (currentPlaylistItem.remainingReps <= 0) {
                finishedListener?.onActivityFinished()
            } else {
                val remainingReps = currentPlaylistItem.remainingReps
                var isPlaying = false
                // Speech is tried only for counts listed in repsToGoValues or for multiples of
                // ten, such as 20 or 30.
                if (ActivityAudioPlayer.repsToGoValues.contains(remainingReps) || remainingReps % 10 == 0) {
                    if (remainingReps > 0) {
                        // With one rep left the fixed last-rep phrase is used. Otherwise a random
                        // option has "%d" replaced by the count, so 12 reps inserts "12".
                        // isPlaying takes the result of speak.
                        isPlaying = audioPlayer.speak(if (remainingReps == 1) {
                            audioPlayer.resourceRetriever.getString(R.string.reps_to_go_last_rep)
                        } else
                            audioPlayer.resourceRetriever.getStringArray(R.array.reps_to_go_options).random().replace("%d", remainingReps.toString()))
                    }
                }

                // Without a spoken announcement, fall back to the countdown sound, then to the rep-done sound
                if (!isPlaying) {
                    // When one rep remains the countdown sound is skipped, so the code falls
                    // straight through to the rep-done check.
                    isPlaying = if (remainingReps.toLong() == 1L) false else audioPlayer.playCountdownSound(remainingReps.toLong())

                    if (!isPlaying) {
                        if (!currentPlaylistItem.activityInfo.soundSettings.isMuted)
                            audioPlayer.playRepDone()
                    }
                }

                // The next rep is timed only while reps remain; the finished branch does not
                // restart the countdown.
                startCountdown()
            }
        }
    }
}
