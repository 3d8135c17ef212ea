/*
 * Supplies the RecyclerView row for the week-end info entry as one delegate of a view-type
 * adapter. createViewHolder inflates the flat-button layout and stores the listener in the holder.
 * bindViewHolder fills in the fixed text and wires the button to that listener.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.setDebouncedOnClickListener
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.virtuagym.client.android.R

class ScheduleWeekEndItemDeletegateAdapter(val listener: ViewHolder.WeekEndItemListener) : ViewTypeDelegateAdapter {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_flat_button)
        return ViewHolder(view, listener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast throws if the holder was not made by createViewHolder above.
        holder as ViewHolder

        val text = holder.itemView.findViewById(R.id.button_text) as BrandAwareTextView
        val button = holder.itemView.findViewById(R.id.button) as RoundedCornersImageView
        text.setText(R.string.schedule_week_end_info)
        // The click goes through the debounced listener with an interval argument of 1500, and it
        // calls the listener held by the holder.
        button.setDebouncedOnClickListener({ holder.listener.onButtonClick() }, 1500)
    }

    class ViewHolder(itemView: View, val listener: WeekEndItemListener) : RecyclerView.ViewHolder(itemView) {
        interface WeekEndItemListener {
            fun onButtonClick()
        }
    }
}
