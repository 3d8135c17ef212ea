package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder

/**
 * Forwards a child thumbnail click as a thumbnail click on the whole group.
 */
class ItemThumbnailClickListener(private val holder: TrainingDetailsLinkedActivitiesItemViewHolder) : TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener {
    override fun onItemSelectionToggled(item: ActivityDiaryDayItem) {
        with(holder) {
            // The group is reported; the listener takes no child position.
            listeners.thumbnailClickedListener.onThumbnailClicked(this.item, false)
        }
    }
}
