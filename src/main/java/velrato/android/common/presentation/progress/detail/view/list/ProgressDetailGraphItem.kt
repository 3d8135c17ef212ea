/*
 * Carries what the graph row binds: the metric definition, the latest logged metric, the metrics
 * behind the chart points, the day entries, an edit flag and the time frame; viewType routes it to
 * the GRAPH_ITEM delegate.
 */
package velrato.android.common.presentation.progress.detail.view.list

import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame

class ProgressDetailGraphItem(
        val definition: BodyMetricDefinition,
        val latestLoggedBodyMetric: BodyMetric?,
        val bodyMetrics: List<BodyMetric>,
        val graphDayEntries: GraphDayEntries,
        val isEditable: Boolean,
        val timeFrame: TimeFrame
) : ListItem {

    /**
     * A constant, so every graph item reports the same stable id across updates.
     */
    override val stableId: Long get() {
        return -1
    }

    override val viewType: Int
        get() = ProgressDetailAdapter.ViewType.GRAPH_ITEM
}
