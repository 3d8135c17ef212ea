package velrato.android.common.presentation.progress.selector.model

import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.adapter.ListItem

data class BodyMetricsListItem(val bodyMetrics: BodyMetricDefinition, var isSelected: Boolean) : ListItem {

    override fun getViewType() = 1

    /**
     * Every row reports stable id 0, whichever metric it holds.
     */
    override fun getStableId(): Long = 0
}
