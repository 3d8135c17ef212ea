/*
 * Rx callback that shows a cardio playlist item's remaining duration as the presenter's main stat.
 * Any other emitted type fails the cast with ClassCastException.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import rx.functions.Action1

internal class CountdownChangedAction<T>(private val presenter: ActivityCardioDataPresenter) : Action1<T> {
    override fun call(t: T) {

        val item = t as CardioActivityPlaylistItem
        val remainingDuration = item.remainingDuration
        presenter.showDuration(remainingDuration)
    }
}
