/*
 * On success, stores the loaded activity info on the next playlist item, the pair's second
 * element, and shows it through the held action's presenter.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.presenter

import android.util.Pair
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import rx.functions.Action1

class EndOfPlaylistOnSuccess<T> : Action1<T> {

    lateinit var itemPair: Pair<*, *>
    lateinit var action: SubscribeToEndOfPlaylistItemAction<*>

    override fun call(info: T) {
        // These casts throw if info or either pair element has another type; the first element is
        // only cast, never used.
        info as ActivityInfo
        itemPair.first as ActivityPlaylistItem
        val nextPlaylistItem = itemPair.second as ActivityPlaylistItem
        nextPlaylistItem.activityInfo = info
        action.presenter.showActivityInfo(info)
    }
}
