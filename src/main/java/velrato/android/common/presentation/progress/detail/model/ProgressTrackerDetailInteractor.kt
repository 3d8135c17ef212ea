/*
 * Loads the active user's body metrics of one definition's type within a time frame and turns them
 * into graph entries. getGraphEntries forwards to getGraphEnteries, which queries the repository,
 * records the raw list in lastLoadedMetrics and passes it with the definition to the mapper. Every
 * dependency is field-injected, so injection must finish before any load is called.
 */
package velrato.android.common.presentation.progress.detail.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.db.bodymetric.BodyMetricRepository
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricMapper
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.progress.detail.model.graph.GraphDayEntries
import velrato.android.common.presentation.progress.detail.model.graph.TimeFrame
import javax.inject.Inject

class ProgressTrackerDetailInteractor @Inject constructor() {

    /**
     * Reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var bodyMetricMapper: BodyMetricMapper

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * getMetricCount reports the size of this list, not of lastLoadedMetrics.
     */
    val metrics: MutableList<BodyMetric> = ArrayList()
    /**
     * Replaced on each load, so it holds only the result of the most recent call, whatever its
     * definition.
     */
    var lastLoadedMetrics: List<BodyMetric> = emptyList()

    fun getMetricCount(): Int = metrics.size

    /** The detail clears this before a reload; loads read the stored values and keep nothing here. */
    val metricsCache: MutableMap<String, GraphDayEntries> = HashMap()

    /** getGraphEnteries: every load reads the stored values, so an added value is listed. */
    suspend fun getGraphEntries(definition: BodyMetricDefinition, timeFrame: TimeFrame): GraphDayEntries? =
        getGraphEnteries(definition, timeFrame)

    suspend fun getGraphEnteries(definition: BodyMetricDefinition, timeFrame: TimeFrame): GraphDayEntries {
        // This local name shadows the field, so the field list is left unchanged here.
        val metrics = bodyMetricRepository.getByTypeWithinTimeFrame(
                definition.type,
                timeFrame,
                userDetails.getActiveUserId()
        )
        lastLoadedMetrics = metrics
        return bodyMetricMapper.buildGraphEntries(metrics, definition)
    }
}
