/*
 * Puts the event's ActivityInfo on the current item and starts the attached player with that item.
 * The event must be an ActivityInfo, and the item must match the player's kind (strength or
 * cardio), or the cast throws. Other player types are not started.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Action1

internal class SubscribeStartedPlayingAction(private val controller: ActivityPlayerController) : Action1<Any?> {
    override fun call(o: Any?) {
        val newInfo = o as ActivityInfo
        val item = controller.playlist.currentItem()
        item.activityInfo = newInfo

        val currentPlayer = controller.player

        if (currentPlayer is StrengthRepSetActivityPlayer) {
            currentPlayer
                    .start(item as StrengthActivityPlaylistItem)
        } else if (currentPlayer is StrengthTimeSetActivityPlayer) {
            currentPlayer
                    .start(item as StrengthActivityPlaylistItem)
        } else if (currentPlayer is CardioActivityPlayer) {
            currentPlayer
                    .start(item as CardioActivityPlaylistItem)
        }
    }
}
