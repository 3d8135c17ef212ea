/*
 * Pauses the controller's current player, and does nothing when no player is attached.
 */
package velrato.android.ui.activity.domain.activityplayer

import rx.functions.Action1

internal class PausePlayerAction(private val controller: ActivityPlayerController) : Action1<Any?> {
    override fun call(o: Any?) {
        controller.player?.pause()
    }
}
