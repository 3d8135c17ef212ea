/*
 * Builds a padded, full-width TextView with the add activity label for an empty diary day. On bind
 * it sets the margin from the item's grid mode, makes a tap report the item to the DiaryAdapter
 * listener, and plays the holder's display animation.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.virtuagym.client.android.R

/**
 * A day without items (view type 4): offers adding an activity to that day.
 */
class DiaryDayEmptyDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimension(R.dimen.keyline1).toInt()
            // Padding is the full keyline at the sides and half of it at top and bottom. A keyline
            // of 16 px gives 16 left and right and 8 above and below.
            setPadding(padding, padding / 2, padding, padding / 2)
            setText(R.string.add_activity)
        }
        return DiaryDayViewHolder(textView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as DiaryDayViewHolder
        val emptyItem = item as DiaryEmptyItem
        viewHolder.setKeylineMargin(viewHolder.itemView, emptyItem.isFullGrid)
        // Set on every bind, so a recycled view reports the item it now shows.
        viewHolder.itemView.setOnClickListener { listener.onItemClicked(item) }
        viewHolder.showDisplayAnimation(emptyItem)
    }
}
