/*
 * Renders a group of linked activities as one row that holds a nested RecyclerView of its members.
 * createViewHolder pairs each row with a CanSelectLinkedActivitiesItemViewHolder wired to the
 * checkbox listener. bindViewHolder copies the group's action mode and collapsed flag onto every
 * member. For expanded groups it then shows or hides the action-mode controls and hands the member
 * list to a TrainingDetailsAdapter, which it creates for each holder on its first expanded bind.
 * For collapsed groups nothing after that copy runs, so their views keep the state left by an
 * earlier bind.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem.ActionMode
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityDiaryDayItemAnimator

import kotlinx.android.synthetic.main.view_holder_training_details_linked_list_item.view.*

class TrainingDetailsLinkedActivitiesDelegateAdapter(
    private val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder,
    private val listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>
) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.view_holder_training_details_linked_list_item)
        // The selector and the holder share the same itemView.
        val selector = CanSelectLinkedActivitiesItemViewHolder(
            itemView,
            listeners.checkBoxChangedListener
        )
        return TrainingDetailsLinkedActivitiesItemViewHolder(
            itemView,
            viewHolderBuilder,
            listeners,
            selector
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val holder: TrainingDetailsLinkedActivitiesItemViewHolder =
            holder as TrainingDetailsLinkedActivitiesItemViewHolder
        val listItem: LinkedActivitiesDiaryDayListItem = item as LinkedActivitiesDiaryDayListItem
        val itemView: View = holder.itemView

        // Assigned first because the steps below read the group through holder.item rather than
        // through the local variable.
        holder.item = listItem
        // Members are changed in place, so the nested rows see the group's mode and collapsed
        // state.
        for (linkedActivity in listItem.linkedActivities) {
            linkedActivity.actionMode = listItem.actionMode
            linkedActivity.isLinkCollapsed = listItem.isCollapsed
        }
        if (!listItem.isCollapsed) {
            // Runs before any of the visibility changes below.
            holder.disableChangingTransition()
            val selector = holder.selector
            // Rebound on every expanded bind because the holder may be showing a different group
            // after recycling.
            selector.bind(listItem)

            // Any mode other than DEFAULT is treated as action mode.
            if (holder.item.actionMode != ActionMode.DEFAULT) {
                // Action mode.
                holder.applyActionModeState()
                // In action mode only the container is shown here; the other controls are left to
                // applyActionModeState.
                val actionContainer = itemView.action_container
                actionContainer.visible()
            } else {
                // Default mode.
                itemView.action_container.gone()
                // A recycled holder may have shown these in action mode, so default mode hides
                // each of them.
                itemView.linked_activities_checkbox.gone()
                itemView.linked_activities_drag_handler.gone()
                itemView.linked_activities_action_mode_overlay.gone()
            }

            // The null adapter marks a holder that is being set up for the first time; this setup
            // runs once per holder, so decorations do not pile up over repeated binds.
            if (itemView.list.adapter == null) {
                // No sublist set up yet, need to initialize the adapter and layout manager etc.
                itemView.list.layoutManager = LinearLayoutManager(itemView.context)
                itemView.list.itemAnimator = ActivityDiaryDayItemAnimator()
                val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder =
                    holder.viewHolderBuilder
                // Each holder gets its own nested adapter that shares the parent's builder and
                // listeners; the third argument is null.
                holder.adapter = TrainingDetailsAdapter(viewHolderBuilder, holder.listeners, null)
                val offset: Int = itemView.resources.getDimensionPixelSize(R.dimen.content_spacing)
                // Passes a negated spacing: a content_spacing of 16 px is passed as -16.
                itemView.list.addItemDecoration(VerticalSpaceItemDecoration(-offset))
                itemView.list.adapter = holder.adapter
            }

            // Update the subactivities.
            val sublistAdapter = holder.adapter
            // toMutableList gives the nested adapter its own list, but it holds the same member
            // objects changed above.
            sublistAdapter.items = holder.item.linkedActivities.toMutableList<ListItem>()
            // Refreshes the whole nested list on every bind, with no diffing.
            sublistAdapter.notifyDataSetChanged()
        }
    }
}
