/*
 * Swaps between the strength rep, strength time and cardio players as a playlist moves on. When
 * the attached player finishes, it advances the playlist. attachPlayer picks the player for an
 * item and hooks its finish callback to advancePlaylist. advancePlaylist marks the current item
 * finished, moves on, attaches the next player and publishes the change on ActivityPlayerBus
 * subjects. playlist must be assigned before either method runs.
 */
package velrato.android.ui.activity.domain.activityplayer

import android.util.Pair
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.common.data.rxjava.LogSubscriber
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ActivityPlayerController @Inject constructor() {
    lateinit var playlist: ActivityPlaylist
    @Inject lateinit var audioPlayer: ActivityAudioPlayer
    @Inject lateinit var strengthRepSetActivityPlayer: StrengthRepSetActivityPlayer
    @Inject lateinit var strengthTimeSetActivityPlayer: StrengthTimeSetActivityPlayer
    @Inject lateinit var cardioActivityPlayer: CardioActivityPlayer
    @Inject lateinit var activityInfoInteractor: ActivityInfoInteractor
    @Inject lateinit var playerBus: ActivityPlayerBus
    var player: ActivityPlayer? = null
    private val subscriptions = CompositeSubscription()

    /**
     * The previous player's stop() runs before it is replaced, so it is halted before the next
     * item is attached.
     */
    fun attachPlayer(item: ActivityPlaylistItem) {
        // A strength item whose set type is neither REPS nor SECONDS, or an item that is neither
        // strength nor cardio, keeps the stopped previous player, and the new listener is set on
        // that player.
        player?.stop()

        val info = item.activityInfo

        if (info.type.isStrength) {
            when (info.activity!!.setType) {
                SetType.REPS -> player = strengthRepSetActivityPlayer
                SetType.SECONDS -> player = strengthTimeSetActivityPlayer
                else -> {}
            }
        } else if (info.type.isCardio) {
            player = cardioActivityPlayer
        }

        player?.setOnActivityFinishedListener(object : ActivityPlayer.OnActivityFinishedListener {
            override fun onActivityFinished() {
                advancePlaylist(this@ActivityPlayerController)
            }
        })
    }

    fun advancePlaylist(controller: ActivityPlayerController) {
        controller.audioPlayer.stopAll()

        val activity = controller.playlist.currentItem().activityInfo.activity
        val plannedFor = activity!!.plannedFor

        // True for an unfinished activity planned for today or for a day that has already ended.
        // For example, one planned yesterday qualifies and one planned tomorrow does not.
        val isScheduleDueForTracking = !activity.isDone && plannedFor != null &&
                (plannedFor.isToday || Timestamp.now().isAfter(plannedFor.endOfDay()))

        if (isScheduleDueForTracking) {
            val changedActivity = controller.playlist.currentItem().activityInfo
            // The calorie update runs asynchronously; its result goes to a LogSubscriber and is
            // not awaited.
            controller.activityInfoInteractor.updateActivityCalories(changedActivity)
                    .subscribe(LogSubscriber<Int>())
        }

        val oldItem = controller.playlist.currentItem()
        // Must come before advanceToNextItem, which searches from the current index and would
        // otherwise stop on this same item again.
        oldItem.setFinished(true)
        if (controller.playlist.advanceToNextItem()) {
            val newItem = controller.playlist.currentItem()

            controller.attachPlayer(newItem)

            ActivityPlayerBus.activityPairSubject.onNext(Pair(oldItem, newItem))
        } else {
            // No playable item remains, so the end of the playlist is signalled with a null event.
            ActivityPlayerBus.voidSubject.onNext(null)
        }
    }
}
