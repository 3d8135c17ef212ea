package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Header row of a workout (plan instance) in a day's activity list; tapping it selects or
 * deselects the workout.
 */
class PlanHeaderViewHolder(view: View, val listener: Listener?) : RecyclerView.ViewHolder(view) {

    lateinit var item: PlanHeaderItem

    /** Shows the item's selection state. */
    fun refresh() {
        itemView.isSelected = item.isSelected
    }

    interface Listener {
        fun onPlanHeaderClicked(item: PlanHeaderItem)
    }
}

/**
 * Toggles the header's selection and tells the holder's listener.
 */
class PlanHeaderClickListener(private val viewHolder: PlanHeaderViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val item = viewHolder.item
        if (item.isSelected) item.deselect() else item.select()
        viewHolder.refresh()
        viewHolder.listener?.onPlanHeaderClicked(item)
    }
}
