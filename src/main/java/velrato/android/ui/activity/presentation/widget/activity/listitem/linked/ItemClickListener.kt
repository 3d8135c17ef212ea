/*
 * Routes a click on one child row of a linked-activities group to the group's click listener,
 * together with the child's position in the group.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

class ItemClickListener(private val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : ActivityListItemViewHolderBuilder.OnItemClickedListener<ActivityListItem> {
    override fun onItemClicked(item: ActivityListItem) {
        with(holder) {
            // Inside with(holder), this.item is the group and item is the clicked child. indexOf
            // gives -1 for a child that is not in the group, and the cast throws if item is not an
            // ActivityDiaryDayItem.
            listeners.itemClickedListener.onLinkedActivityItemClicked(
                this.item,
                this.item.items.indexOf(item as ActivityDiaryDayItem)
            )
        }
    }
}
