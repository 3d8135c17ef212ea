package velrato.android.common.presentation.progress.overview.metrics.view

import androidx.annotation.StringRes
import velrato.android.common.presentation.adapter.ListItem

// Divides the metric items using a section label
data class ProgressMetricDividerListItem(
    @StringRes val textRestId: Int,
) : ListItem {

    /**
     * Every divider reports the same stable id, so the id cannot tell dividers apart.
     */
    override fun getStableId(): Long {
        return 0
    }

    /**
     * View type 1 keeps dividers separate from metric items, which use 0.
     */
    override fun getViewType(): Int {
        return 1
    }
}
