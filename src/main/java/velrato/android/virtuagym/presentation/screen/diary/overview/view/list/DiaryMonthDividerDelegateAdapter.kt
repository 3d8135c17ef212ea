/*
 * Binds month divider rows in the diary list. The view holder inflates a labeled divider layout,
 * and binding writes the month name into its label, adding the year only for items outside the
 * current year.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.coaching.R
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryMonthDividerItem

class DiaryMonthDividerDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(inflate(parent, R.layout.view_holder_labeled_divider))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts assume that only this delegate's own holders and DiaryMonthDividerItem items
        // are passed here; anything else throws ClassCastException.
        holder as ViewHolder
        item as DiaryMonthDividerItem
        holder.item = item

        // DateUtils.getMonthString expects a Calendar month constant, so getMonth must return a
        // zero-based month.
        var monthHeader = DateUtils.getMonthString(item.timestamp.getMonth(), DateUtils.LENGTH_LONG)
        // Only months outside the current year show the year
        if (!item.timestamp.isThisYear()) {
            monthHeader = "$monthHeader ${item.timestamp.getYear()}"
        }

        holder.itemView.findViewById<TextView>(R.id.label).text = monthHeader
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var item: DiaryMonthDividerItem
    }
}
