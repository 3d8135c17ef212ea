package velrato.android.common.presentation.progress.overview.metrics.view

import velrato.android.common.presentation.adapter.ListItem

data class ProgressMetricListItem(
    val metricType: String,
) : ListItem {

    /**
     * Every metric item reports id 0, so identity is not tracked through this id.
     */
    override fun getStableId(): Long {
        return 0
    }

    override fun getViewType(): Int {
        return 0
    }
}
