/*
 * Skips the current item by running the controller's normal advance, as if the item had finished.
 */
package velrato.android.ui.activity.domain.activityplayer

import rx.functions.Action1

internal class SubscribeRequestSkipPlaylistItemAction(private val controller: ActivityPlayerController) : Action1<Any?> {
    override fun call(o: Any?) {
        controller.advancePlaylist(controller)
    }
}
