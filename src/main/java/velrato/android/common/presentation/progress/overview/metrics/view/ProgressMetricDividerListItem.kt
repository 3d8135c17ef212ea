/*
 * Data-only list item that maps to view type 1 and shares stable id 0 with metric items.
 */
package velrato.android.common.presentation.progress.overview.metrics.view

import androidx.annotation.StringRes
import velrato.android.common.presentation.adapter.ListItem

// Divides the metric items using a section label
data class ProgressMetricDividerListItem(
    @StringRes val textRestId: Int,
) : ListItem {

    /**
     * Every divider reports id 0, whatever its label.
     */
    override val stableId: Long get() {
        return 0
    }

    override val viewType: Int get() {
        return 1
    }
}
