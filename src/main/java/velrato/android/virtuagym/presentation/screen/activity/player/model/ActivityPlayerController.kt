/*
 * Runs a playlist of workout items by routing each item to the injected player that can handle it:
 * strength items with a REPS or SECONDS set type, cardio items, or rest items. `play()` picks the
 * player for the playlist's current item and starts it. `playNext()` marks that item finished,
 * moves the playlist on and publishes the finished/next pair on `ActivityPlayerBus`, or publishes
 * an empty signal when nothing follows. `playlist` must be assigned before either call.
 * `currentPlayer` is shared state that `selectPlayer` stops and replaces on each switch.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.model

import android.util.Pair
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylist
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlayer
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthRepSetActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.StrengthTimeSetActivityPlayer
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

class ActivityPlayerController @Inject constructor() {

    @Inject
    lateinit var strengthRepSetActivityPlayer: StrengthRepSetActivityPlayer
    @Inject
    lateinit var strengthTimeSetActivityPlayer: StrengthTimeSetActivityPlayer
    @Inject
    lateinit var cardioActivityPlayer: CardioActivityPlayer
    @Inject
    lateinit var activityRestPlayer: ActivityRestPlayer
    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer
    /**
     * Null until the first `selectPlayer` call that matches an item type; it then holds one of the
     * injected players.
     */
    var currentPlayer: ActivityPlayer? = null

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    /**
     * Not injected, so it must be set by the caller before `play`, `playNext` or `selectPlayer`
     * runs.
     */
    lateinit var playlist: ActivityPlaylist
    var playing = false
        set(playing) {
            field = playing
        }

    /**
     * Called by outside code, and also by the rest player's finish listener, so the end of a rest
     * period moves the playlist on by itself.
     */
    fun playNext() {
        playing = false
        audioPlayer.stop()
        val itemDone = playlist.currentItem()
        // Needs a current item; with none, `!!` throws before anything is marked finished.
        itemDone!!.setFinished(true)
        val newActivity: Boolean
        // The result tells whether another item follows, and it chooses between the pair event and
        // the empty completion event below.
        newActivity = playlist.advanceToNextItem()
        if (newActivity) {
            val nextItem = playlist.currentItem()
            // This only stops the old player and selects the new one; nothing starts until
            // `play()` is called.
            selectPlayer(nextItem)
            val itemPair = Pair<ActivityPlaylistItem, ActivityPlaylistItem>(itemDone, nextItem)
            // The pair is published as (finished item, new current item), in that order.
            ActivityPlayerBus.activityPairSubject.onNext(itemPair)
        } else {
            // A null emission on `voidSubject` marks the end of the playlist.
            ActivityPlayerBus.voidSubject.onNext(null)
        }
    }

    /**
     * Start executing the current [ActivityPlaylistItem] in the queue.
     */
    fun play() {
        val currentItem = playlist.currentItem()
        // `selectPlayer` may leave the previous player selected for an unmatched item, and the
        // casts below assume the selected player matches the item's class.
        selectPlayer(currentItem)
        if (currentPlayer is StrengthRepSetActivityPlayer) {
            val strengthPlaylistItem = currentItem as StrengthActivityPlaylistItem
            (currentPlayer as StrengthRepSetActivityPlayer).start(strengthPlaylistItem)
        } else if (currentPlayer is StrengthTimeSetActivityPlayer) {
            val timeStrengthPlaylistItem = currentItem as StrengthActivityPlaylistItem
            (currentPlayer as StrengthTimeSetActivityPlayer).start(timeStrengthPlaylistItem)
        } else if (currentPlayer is CardioActivityPlayer) {
            val cardioPlaylistItem = currentItem as CardioActivityPlaylistItem
            (currentPlayer as CardioActivityPlayer).start(cardioPlaylistItem)
        } else if (currentPlayer is ActivityRestPlayer) {
            val restPlaylistItem = currentItem as ActivityRestPlaylistItem
            (currentPlayer as ActivityRestPlayer).play(restPlaylistItem)
        }

        playing = true
    }

    fun stop() {
        playing = false
        if (currentPlayer != null) {
            currentPlayer!!.stop()
        }
    }

    /**
     * The previous player's stop is called before the switch; an item of an unmatched type leaves
     * currentPlayer unchanged.
     */
    fun selectPlayer(item: ActivityPlaylistItem?) {
        if (currentPlayer != null) {
            currentPlayer!!.stop()
        }
        if (item is StrengthActivityPlaylistItem) {
            // Only REPS and SECONDS select a strength player. Any other set type leaves
            // `currentPlayer` as it was after stopping it.
            val activityType = item.activityInfo.activity!!.setType
            if (activityType == SetType.REPS) {
                currentPlayer = strengthRepSetActivityPlayer
            } else if (activityType == SetType.SECONDS) {
                currentPlayer = strengthTimeSetActivityPlayer
            }
        } else if (item is CardioActivityPlaylistItem) {
            currentPlayer = cardioActivityPlayer
        } else if (item is ActivityRestPlaylistItem) {
            // The listener is replaced each time a rest item is selected, so finishing a rest
            // always leads to `playNext()`.
            activityRestPlayer.onFinishedListener = object : ActivityPlayer.OnActivityFinishedListener {
                override fun onActivityFinished() {
                    playNext()
                }
            }
            currentPlayer = activityRestPlayer
        }
    }
}
