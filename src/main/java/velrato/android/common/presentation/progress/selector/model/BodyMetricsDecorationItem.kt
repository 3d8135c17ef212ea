/*
 * A list row whose view type the caller supplies and whose stable id is always zero.
 */
package velrato.android.common.presentation.progress.selector.model

import velrato.android.common.presentation.adapter.ListItem

data class BodyMetricsDecorationItem(private val bodyMetricsViewType: Int) : ListItem {

    override val viewType get() = bodyMetricsViewType

    override val stableId: Long get() = 0
}
