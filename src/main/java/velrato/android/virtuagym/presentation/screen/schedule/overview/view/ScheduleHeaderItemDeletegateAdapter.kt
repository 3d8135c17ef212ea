/*
 * Builds and fills day header rows. createViewHolder inflates the header layout and wraps it in
 * ScheduleHeaderItemViewHolder, and bindViewHolder sets the day title text from the item;
 * startOfDayTimestamp is not read here. The casts require a view type 0 item and a holder from
 * this delegate, or they throw ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.virtuagym.client.android.R

internal class ScheduleHeaderItemDeletegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflatedView = parent.inflate(R.layout.view_holder_schedule_header_item)
        return ScheduleHeaderItemViewHolder(inflatedView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val itemViewHolder = holder as ScheduleHeaderItemViewHolder
        val headerItem = item as ScheduleHeaderItem

        // Only the title is written on each bind, since the rest of the row comes from the
        // inflated layout.
        with(itemViewHolder.itemView) {
            findViewById<TextView>(R.id.day_title).text = headerItem.title
        }
    }
}
