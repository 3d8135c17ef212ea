package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

/**
 * Forwards a child thumbnail click for the group, indexed by the child's plan-day index.
 */
class ItemThumbnailClickListener(private val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener {
    override fun onItemThumbnailClicked(diaryItem: ActivityDiaryDayItem) {
        with(holder) {
            // Uses planDayIndex rather than the child's position in item.items.
            listeners.thumbnailListener.onThumbnailClicked(
                listItem = this.item,
                index = diaryItem.planDayIndex
            )
        }
    }
}
