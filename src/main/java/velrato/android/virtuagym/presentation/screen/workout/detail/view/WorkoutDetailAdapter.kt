/*
 * Builds the workout detail list adapter by registering four delegate adapters under integer
 * view-type keys and handing that map to MultiViewTypeAdapter through getViewTypeDelegates. The
 * activity delegate gets the view holder builder and the linked-activities delegate gets the click
 * listener, so both constructor parameters are passed on rather than kept. The map is filled once
 * in init, before the adapter can be attached.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.view.activity.WorkoutDetailActivityItemDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.view.activity.WorkoutDetailLinkedActivitiesItemDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.virtuagym.presentation.screen.workout.detail.view.activity.WorkoutDetailDayHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter

class WorkoutDetailAdapter(
    builder: ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : MultiViewTypeAdapter() {

    /**
     * Public and returned as-is by getViewTypeDelegates, so any change a caller makes to this map
     * changes the delegate used for that key.
     */
    public val delegateAdapters: SparseArray<ViewTypeDelegateAdapter>

    init {
        delegateAdapters = SparseArray()
        // Keys are 3 header, 4 day header, 1 activity row and 2 linked activities; putting a key
        // twice would replace the earlier delegate.
        delegateAdapters.put(3, WorkoutDetailHeaderItemDelegateAdapter())
        delegateAdapters.put(4, WorkoutDetailDayHeaderItemDelegateAdapter())
        delegateAdapters.put(1, WorkoutDetailActivityItemDelegateAdapter(builder))
        delegateAdapters.put(
            2,
            WorkoutDetailLinkedActivitiesItemDelegateAdapter(
                onItemClickedListener
            )
        )
        // RecyclerView throws if stable ids are changed once observers are registered, and calling
        // it in the constructor keeps it ahead of any attach.
        setHasStableIds(false)
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }
}
