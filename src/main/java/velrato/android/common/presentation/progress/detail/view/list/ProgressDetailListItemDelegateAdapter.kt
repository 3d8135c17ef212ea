/*
 * Binds one body-metric history row in a RecyclerView: a relative or localized date, the value
 * with its unit, and an optional selection checkbox. Each ViewHolder gets its two formatters from
 * the view's injector when it is created, and bindViewHolder uses them on every bind. Checkbox
 * changes are written back into the item's isChecked and reported through the Listener. Tapping
 * the row toggles the checkbox, so row taps go through the same path.
 */
package velrato.android.common.presentation.progress.detail.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.features.common.R

import javax.inject.Inject

class ProgressDetailListItemDelegateAdapter(val listener: Listener) : ViewTypeDelegateAdapter {

    interface Listener {
        fun onItemSelectionChanged(bodyMetricListItem: ProgressDetailListItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_progress_detail_list_item))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        val progressDetailItem = item as ProgressDetailListItem

        val date = progressDetailItem.bodyMetric.timestamp
        // Today and yesterday take precedence over the formatted date; only older or future dates
        // reach the formatter.
        val formattedDate = if (date.isToday()) {
            viewHolder.itemView.resources.getString(R.string.today)
        } else if (date.isYesterday()) {
            viewHolder.itemView.resources.getString(R.string.yesterday)
        } else {
            val dateFormatted = viewHolder.dateFormatter.formatLocalized(DateFormatter.DateFormat._JANUARY_1, date)
            // Dates outside the current year also show the year
            if (!date.isThisYear()) {
                // The year number is appended in parentheses, so a date from another year reads as
                // the localized day and month followed by "(year)".
                dateFormatted + " (" + date.year + ')'
            } else {
                dateFormatted
            }
        }
        val dateTextView = viewHolder.itemView.findViewById<TextView>(R.id.date)
        dateTextView.text = formattedDate

        val value = viewHolder.bodyMetricValueUnitFormatter.format(progressDetailItem.bodyMetric, progressDetailItem.definition)
        val valueTextView = viewHolder.itemView.findViewById<TextView>(R.id.value)
        valueTextView.text = value

        // Recycled holders still carry the previous item's listener, so it is cleared first;
        // otherwise setting isChecked would write into the old item and fire
        // onItemSelectionChanged for it.
        viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
        viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).isChecked = progressDetailItem.isChecked
        viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            progressDetailItem.isChecked = isChecked
            listener.onItemSelectionChanged(progressDetailItem)
        }

        viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).visibility = if (progressDetailItem.isSelectable) View.VISIBLE else View.GONE

        // Flipping the checkbox fires the checked-change listener set above, so a row tap updates
        // the item and notifies the Listener the same way a checkbox tap does.
        viewHolder.itemView.setOnClickListener {
            viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).isChecked = !viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).isChecked
        }

        // This must come after setOnClickListener, because setting a click listener makes the view
        // clickable; in the other order, rows that cannot be selected would become clickable
        // again.
        viewHolder.itemView.isClickable = progressDetailItem.isSelectable
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject
        lateinit var dateFormatter: DateFormatter

        @Inject
        lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter

        init {
            // Injection runs once per holder, before any bind, so the lateinit formatters are set
            // by the time bindViewHolder reads them.
            CommonInjector.getViewComponent(view).inject(this)
        }
    }
}
