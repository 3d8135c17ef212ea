/*
 * Builds and fills the row shown for a day without events. createViewHolder inflates the empty-day
 * layout into a bare holder, and bindViewHolder copies the item's message into the message text
 * view. Both casts in bindViewHolder assume this delegate is paired only with view type 2 items
 * and holders it created, since any other pairing throws ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEmptyItem
import velrato.virtuagym.client.android.R

class ScheduleEmptyDayItemDeletegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.view_holder_schedule_empty_day)
        return ScheduleEmptyDayItemViewHolder(inflatedView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val emptyDayItemViewHolder = holder as ScheduleEmptyDayItemViewHolder
        val emptyItem = item as ScheduleEmptyItem

        with(emptyDayItemViewHolder.itemView) {
            findViewById<TextView>(R.id.message).text = emptyItem.message
        }
    }

    /**
     * Keeps no view references, so the message view is looked up by id on every bind.
     */
    class ScheduleEmptyDayItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
