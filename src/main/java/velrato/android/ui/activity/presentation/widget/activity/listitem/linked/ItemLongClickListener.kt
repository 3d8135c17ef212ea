/*
 * Turns a long click on any child row into a long click on the whole group. The clicked child is
 * ignored, and holder.item is passed instead.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

class ItemLongClickListener(private val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener {
    override fun onItemLongClicked(item: ActivityDiaryDayItem) {
        holder.listeners.longClickedListener.onLongClicked(holder.item)
    }
}
