/*
 * Inflates the divider row for view type 2 of BodyMetricsAdapter; the row is a fixed layout, so
 * binding does nothing.
 */
package velrato.android.common.presentation.progress.selector.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.common.R

class BodyMetricsDividerDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_body_metrics_divider_item))
    }

    /**
     * Nothing to bind: the divider shows no data from its ListItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
