/*
 * Creates a padded TextView for each day header. On bind it fills the view with the header
 * timestamp, formatted with the weekday, the date and a short month name in the device locale, and
 * passes a tap to the DiaryAdapter listener.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.text.format.DateUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryHeaderItem
import velrato.virtuagym.client.android.R

/**
 * The day header of the diary (view type 3): the weekday and date of the day below it.
 */
class DiaryDayHeaderDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimension(R.dimen.keyline1).toInt()
            // Uses the same keyline padding as the empty day row (full at the sides, half above
            // and below), so both rows line up.
            setPadding(padding, padding / 2, padding, padding / 2)
        }
        return DiaryDayViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val headerItem = item as DiaryHeaderItem
        (holder.itemView as TextView).text = DateUtils.formatDateTime(
            holder.itemView.context,
            headerItem.timestamp.toMillis(),
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        )
        // Reset on every bind, so a recycled header reports the item it now holds.
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }
}
