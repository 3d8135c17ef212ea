/*
 * Drives the RecyclerView for a training day, showing rows from `items` and handing view creation
 * and binding to a delegate chosen by each row's viewType. Three delegates are registered at
 * construction under types 1, 2 and 5. The action-mode and selection methods change the row
 * objects in place and then notify the RecyclerView, so the next bind shows the new state.
 * Changing `items` notifies nothing by itself.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesDelegateAdapter

class TrainingDetailsAdapter(
    builderTrainingDetails: TrainingDetailsActivityItemViewHolderBuilder,
    listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
    completeDayListener: TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read by position in getItemViewType and onBindViewHolder, so after assigning or
     * editing this list the caller has to call a notify method.
     */
    var items: MutableList<ListItem> = ArrayList()

    /**
     * Keyed by view type; every viewType used in `items` needs an entry here for
     * onCreateViewHolder to produce a holder.
     */
    val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    init {
        // View types: 1 = activity, 2 = linked activities, 5 = training details button
        delegateAdapters.put(1, TrainingDetailsDelegateAdapter(builderTrainingDetails))
        delegateAdapters.put(2, TrainingDetailsLinkedActivitiesDelegateAdapter(builderTrainingDetails, listeners))
        delegateAdapters.put(5, TrainingDetailsButtonDelegateAdapter(completeDayListener))
    }

    /**
     * Returns activity and linked rows to DEFAULT and unselects them, then redraws everything;
     * button rows keep their action mode, unlike in the three-argument overload.
     */
    fun resetActionMode() {
        items.forEach { item ->
            if (item is ActivityDiaryDayItem) {
                item.actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
                item.setSelected(false)
            }
            if (item is LinkedActivitiesDiaryDayListItem) {
                item.actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
                item.deselect()
            }
        }
        super.notifyDataSetChanged()
    }

    /**
     * Puts every row in [actionMode]; leaving action mode (DEFAULT) also clears the selection.
     * Rows between the visible positions (inclusive) get a change payload so they animate the
     * switch; the other rows are simply rebound.
     */
    fun resetActionMode(actionMode: ActivityDiaryDayItem.ActionMode, firstVisiblePosition: Int, lastVisiblePosition: Int) {
        val clearSelection = actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT
        // SELECT maps to ENTER_ACTION_MODE_SELECT, REORDER to ENTER_ACTION_MODE_REORDER, and any
        // other mode, DEFAULT included, to EXIT_ACTION_MODE; this is the payload sent for visible
        // rows.
        val action = when (actionMode) {
            ActivityDiaryDayItem.ActionMode.SELECT -> ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_SELECT
            ActivityDiaryDayItem.ActionMode.REORDER -> ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_REORDER
            else -> ActivityDiaryDayItemChangeInfo.ChangeAction.EXIT_ACTION_MODE
        }
        items.forEachIndexed { index, element ->
            when (element) {
                is ActivityDiaryDayItem -> {
                    element.actionMode = actionMode
                    if (clearSelection) element.setSelected(false)
                }
                is LinkedActivitiesDiaryDayListItem -> {
                    element.actionMode = actionMode
                    if (clearSelection) element.deselect()
                }
                is TrainingDetailsButtonListItem -> element.actionMode = actionMode
            }
            // The range is inclusive: with first 2 and last 5, rows 2 to 5 get the payload and
            // rows 0, 1 and 6 onward are rebound plainly; if first is greater than last, no row
            // gets a payload.
            if (index in firstVisiblePosition..lastVisiblePosition) {
                notifyItemChanged(index, action)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    /** Deselects every row and redraws the list. */
    fun resetSelection() {
        items.forEach { element ->
            when (element) {
                is ActivityDiaryDayItem -> element.setSelected(false)
                is LinkedActivitiesDiaryDayListItem -> element.deselect()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Sets every row to actionMode and selects only activity and linked rows whose index lies in
     * startPosition..endPosition, deselecting the rest; e.g. start 1, end 3 on five rows selects
     * rows 1 to 3 and clears rows 0 and 4. Unlike resetActionMode, every row gets the payload
     * whatever its visibility.
     */
    fun setActionModeForRange(
        actionMode: ActivityDiaryDayItem.ActionMode,
        startPosition: Int,
        endPosition: Int
    ) {
        items.forEachIndexed { index, element ->
            if (element is ActivityDiaryDayItem) {
                element.actionMode = actionMode
                element.setSelected(index in startPosition..endPosition)
            }
            if (element is LinkedActivitiesDiaryDayListItem) {
                element.actionMode = actionMode
                if (index in startPosition..endPosition) element.select() else element.deselect()
            }
            if (element is TrainingDetailsButtonListItem) {
                element.actionMode = actionMode
            }

            // Depends only on actionMode, so each row receives the same payload.
            val action = when(actionMode) {
                ActivityDiaryDayItem.ActionMode.SELECT -> ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_SELECT
                ActivityDiaryDayItem.ActionMode.REORDER -> ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_REORDER
                else -> ActivityDiaryDayItemChangeInfo.ChangeAction.EXIT_ACTION_MODE
            }
            notifyItemChanged(index, action)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks up the delegate by the row's viewType; with no delegate registered for it, the
        // safe call leaves the holder unbound.
        val item = (delegateAdapters.get(items[position].viewType))
        item?.bindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The delegate for viewType must exist for this cast to yield a holder.
        return delegateAdapters.get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder
    }
}
