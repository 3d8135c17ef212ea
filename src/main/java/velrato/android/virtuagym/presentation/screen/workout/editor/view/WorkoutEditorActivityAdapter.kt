/*
 * Adapter for the editor's activity list that routes each row to one of two delegates by view
 * type. Type 1 is a single activity, whose holder comes from the given builder. Type 2 is a group
 * of linked activities, wired to the click and check-box listeners. Both delegates are registered
 * in init, so they are in place before any row is created.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.virtuagym.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.virtuagym.presentation.screen.workout.editor.model.WorkoutEditorActivityItem

class WorkoutEditorActivityAdapter(
    builder: ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
    checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<out WorkoutEditorActivityItem, in LinkedActivitiesWorkoutEditorListItem>
) : MultiViewTypeAdapter() {
    /**
     * Keyed by view type; every item shown must report a viewType that is a key here.
     */
    val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    init {
        delegateAdapters.put(1, WorkoutEditorActivityDelegateAdapter(builder))
        delegateAdapters.put(2, WorkoutEditorLinkedActivitiesDelegateAdapter(onItemClickedListener, checkBoxChangedListener))

        // With stable ids off, RecyclerView does not rely on item ids to track rows in this list.
        setHasStableIds(false)
    }
}
