/*
 * Inflates the header row for view type 0 of BodyMetricsAdapter; the layout carries no per-item
 * data, so binding is empty.
 */
package velrato.android.common.presentation.progress.selector.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.common.R

class BodyMetricsHeaderDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_body_metrics_header_item))
    }

    /**
     * The header has no fields to fill from its ListItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
