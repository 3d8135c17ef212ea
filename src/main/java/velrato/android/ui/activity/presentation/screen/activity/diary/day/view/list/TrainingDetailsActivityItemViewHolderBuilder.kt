package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

/**
 * Passes itself to each created view holder, which reads its optional listeners from this builder.
 */
class TrainingDetailsActivityItemViewHolderBuilder(
    val onLongPressedListener: OnLongClickedListener?,
    val onThumbnailClickedListener: OnThumbnailClickedListener?,
    val onDragListener: ActivityActionModeViewHolder.OnDragListener?,
    val onAdvanceStateClickedListener: OnAdvanceStateClickedListener?
) : ActivityListItemViewHolderBuilder<ActivityDiaryDayItem>() {
    override fun createViewHolder(itemView: View): IActivityListItemViewHolder {
        return TrainingDetailsActivityItemViewHolder(itemView, this)
    }

    interface OnThumbnailClickedListener {
        fun onThumbnailClicked(item: ActivityDiaryDayItem)
    }

    interface OnLongClickedListener {
        fun onLongClicked(item: ActivityDiaryDayItem)
    }

    /**
     * onAdvanceToState takes a state value, while onSetStateIndex takes a position index.
     */
    interface OnAdvanceStateClickedListener {
        fun onAdvanceToNextState(item: ActivityDiaryDayItem)
        fun onAdvanceToState(item: ActivityDiaryDayItem, state: Int)
        fun onRevertState(item: ActivityDiaryDayItem)
        fun onSkipState(item: ActivityDiaryDayItem)
        fun onCompleteState(item: ActivityDiaryDayItem)
        fun onSetStateIndex(item: ActivityDiaryDayItem, index: Int)
        fun onResetState(item: ActivityDiaryDayItem)
    }

}
