/*
 * Binds plan header rows in the activity diary day list. createViewHolder inflates the header
 * layout and builds a holder with no listener. bindViewHolder stores the PlanHeaderItem on the
 * holder, attaches a click listener, fills the title and day name, and then calls the holder's
 * refresh. The item must be stored first because every later step reads it back from the holder.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.visible

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.R

class PlanHeaderDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_activity_diary_day_item_plan_header, false)
        return PlanHeaderViewHolder(view, null)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as PlanHeaderViewHolder
        viewHolder.item = item as PlanHeaderItem

        // A view keeps only one click listener, so each bind replaces the one set for the item
        // this holder showed before.
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.root).setOnClickListener(PlanHeaderClickListener(viewHolder))

        viewHolder.itemView.findViewById<TextView>(R.id.title).text = viewHolder.item.title
        // The day name view is cleared when no name exists, so a recycled holder does not keep
        // showing the previous item's day name.
        if (!viewHolder.item.dayName.isNullOrEmpty()) {
            viewHolder.itemView.findViewById<TextView>(R.id.day_name).visible()
            viewHolder.itemView.findViewById<TextView>(R.id.day_name).text = viewHolder.item.dayName
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.day_name).text = null
        }

        viewHolder.refresh()
    }
}
