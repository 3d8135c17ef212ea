/*
 * Turns a tap on a history row into a ListItemClicked event on the bus subject that all holders
 * share.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

/**
 * Click listener used by [ActivityHistoryListItemViewHolder].
 */
class ActivityHistoryListItemViewHolderClickListener(private val holder: ActivityHistoryListItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read when the tap happens, so it follows the holder's current place in
        // the adapter.
        ActivityHistoryBus.listItemClickedSubject.onNext(holder.ListItemClicked(holder.adapterPosition))
    }
}
