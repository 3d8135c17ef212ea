/*
 * Configures the view holders for activity rows of the diary day list. The long-press and
 * thumbnail listeners stay fixed from construction. The drag and data-field listeners can be
 * replaced later through setters that return the builder, so calls chain. Any of the four
 * listeners may be null. createViewHolder hands the builder itself to every new
 * TrainingDetailsActivityItemViewHolder, so each holder is tied to this instance rather than to
 * its listeners one by one.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

class TrainingDetailsActivityItemViewHolderBuilder(
    val onLongPressedListener: OnLongClickedListener?,
    val onThumbnailClickedListener: OnThumbnailClickedListener?,
    onDragListener: ActivityActionModeViewHolder.OnDragListener?,
    onAdvanceStateClickedListener: OnAdvanceStateClickedListener?
) : ActivityListItemViewHolderBuilder<ActivityDiaryDayItem>() {
    /**
     * Mutable copies of the constructor's drag and data-field listeners; the setters below replace
     * them, and the read-only properties return whichever value is current.
     */
    private var dragListener = onDragListener
    private var advanceStateClickedListener = onAdvanceStateClickedListener

    val onDragListener: ActivityActionModeViewHolder.OnDragListener?
        get() = dragListener

    val onAdvanceStateClickedListener: OnAdvanceStateClickedListener?
        get() = advanceStateClickedListener

    fun setOnDragListener(listener: ActivityActionModeViewHolder.OnDragListener?): TrainingDetailsActivityItemViewHolderBuilder {
        dragListener = listener
        return this
    }

    fun setOnAdvanceStateClickedListener(listener: OnAdvanceStateClickedListener?): TrainingDetailsActivityItemViewHolderBuilder {
        advanceStateClickedListener = listener
        return this
    }

    /**
     * Each call builds a new holder for the given view.
     */
    override fun createViewHolder(itemView: View): IActivityListItemViewHolder {
        return TrainingDetailsActivityItemViewHolder(itemView, this)
    }

    interface OnThumbnailClickedListener {
        /** A tap on the row's thumbnail (toggles the activity's done state). */
        fun onItemSelectionToggled(item: ActivityDiaryDayItem)
    }

    interface OnLongClickedListener {
        fun onItemLongClicked(item: ActivityDiaryDayItem)
    }

    /**
     * Taps on the data fields of a row. Set and rest inputs carry the index of the tapped set.
     */
    interface OnAdvanceStateClickedListener {
        fun onSpeedClicked(item: ActivityDiaryDayItem)
        fun onDistanceClicked(item: ActivityDiaryDayItem)
        fun onDurationClicked(item: ActivityDiaryDayItem)
        fun onRestClicked(item: ActivityDiaryDayItem)
        fun onAddSetClicked(item: ActivityDiaryDayItem)
        fun onSetInputClicked(item: ActivityDiaryDayItem, newAdvanceState: Int)
        fun onRestInputClicked(item: ActivityDiaryDayItem, newAdvanceState: Int)
    }

}
