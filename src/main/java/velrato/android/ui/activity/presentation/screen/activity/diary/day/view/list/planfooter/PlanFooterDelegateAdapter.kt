package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.R

class PlanFooterDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_activity_diary_day_item_plan_footer, false)
        // The holder is always built with a null listener, so a click on the footer does nothing
        // unless a listener has been supplied some other way.
        return PlanFooterViewHolder(view, null)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as PlanFooterViewHolder
        val planFooterItem = item as PlanFooterItem
        // Each bind replaces the click listener, so a recycled holder always acts on the item it
        // is showing now.
        viewHolder.itemView.findViewById<RelativeLayout>(R.id.button).setOnClickListener {
            viewHolder.listener?.onPlayPlanClicked(planFooterItem)
        }
    }
}
