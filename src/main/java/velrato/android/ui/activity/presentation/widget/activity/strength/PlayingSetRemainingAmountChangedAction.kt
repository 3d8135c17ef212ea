/*
 * Rx Action1 callback for strength playlist items. Its call signature accepts a nullable item,
 * even though the type argument is non-null.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength

import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem

import rx.functions.Action1

internal class PlayingSetRemainingAmountChangedAction: Action1<StrengthActivityPlaylistItem> {
    override fun call(playlistItem: StrengthActivityPlaylistItem?) {
        throw NullPointerException()
    }
}
