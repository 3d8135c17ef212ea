/*
 * Wraps a body metric definition as a list row of view type 1 with a mutable selection flag.
 */
package velrato.android.common.presentation.progress.selector.model

import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.adapter.ListItem

data class BodyMetricsListItem(val bodyMetrics: BodyMetricDefinition, var isSelected: Boolean) : ListItem {

    override val viewType get() = 1

    override val stableId: Long get() = 0

    /** Same flag as isSelected. */
    @set:JvmName("setSelectedValue")
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    /**
     * A read-only alias returning the same definition object as bodyMetrics.
     */
    val bodyMetric: BodyMetricDefinition
        get() = bodyMetrics
}
