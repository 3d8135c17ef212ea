/*
 * List item that carries a metric type string for a progress card, with view type 0.
 */
package velrato.android.common.presentation.progress.overview.metrics.view

import velrato.android.common.presentation.adapter.ListItem

data class ProgressMetricListItem(
    val metricType: String,
) : ListItem {

    /**
     * Every metric item reports id 0, whatever its metric type.
     */
    override val stableId: Long get() {
        return 0
    }

    override val viewType: Int get() {
        return 0
    }
}
