package velrato.android.common.presentation.progress.detail.view.list

import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.adapter.ListItem

class ProgressDetailListItem(
        val definition: BodyMetricDefinition,
        val bodyMetric: BodyMetric,
        var isSelected: Boolean,
        val editable: Boolean
) : ListItem {

    /**
     * Uses the metric's local id as the row id; a metric without a local id throws here.
     */
    override val stableId: Long get() {
        return bodyMetric.localId!!
    }

    /** The checkbox state; the same flag as isSelected. */
    var isChecked: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    /** Rows of editable metrics show a checkbox and can be selected. */
    val isSelectable: Boolean
        get() = editable

    override val viewType: Int
        get() = ProgressDetailAdapter.ViewType.LIST_ITEM
}
