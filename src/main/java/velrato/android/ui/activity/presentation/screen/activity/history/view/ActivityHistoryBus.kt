/*
 * Holds click streams for graph and list items in a companion object, so every bus instance shares
 * the same two subjects. A PublishSubject delivers only to its current subscribers, so clicks sent
 * with no one subscribed are lost.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import velrato.android.common.data.RxBus
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import rx.subjects.PublishSubject
import javax.inject.Inject

class ActivityHistoryBus @Inject constructor() : RxBus() {

    companion object {
        val graphItemClickedSubject: PublishSubject<ActivityHistoryGraphItemViewHolder.GraphItemClicked> = PublishSubject.create()
        val listItemClickedSubject: PublishSubject<ActivityHistoryListItemViewHolder.ListItemClicked> = PublishSubject.create()
    }
}
