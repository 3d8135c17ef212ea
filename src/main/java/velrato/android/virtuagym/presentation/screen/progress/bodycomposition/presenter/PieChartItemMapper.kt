/*
 * Turns body metrics into pie chart slices. Each metric's definition is looked up in the
 * repository, the value is converted to the user's unit system and rounded through the
 * definition's increment format, then paired with the type's color. A metric whose type has no
 * definition is dropped, so the result can be shorter than the input. Both injected fields must be
 * set before either suspend function runs.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.presenter

import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionMapper
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import java.util.Locale
import javax.inject.Inject

class PieChartItemMapper @Inject constructor() : BodyCompositionMapper() {

    @Inject lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter
    @Inject lateinit var repository: BodyMetricDefinitionRepository

    suspend fun fromBodyMetrics(
        bodyMetrics: List<BodyMetric>
    ): List<PieChartItem> {
        val pieChartItems = ArrayList<PieChartItem>()

        for (bodyMetric in bodyMetrics) {
            // A null from mapToPieChartItem means no definition was found, so that metric
            // contributes no slice.
            mapToPieChartItem(bodyMetric)?.run {
                pieChartItems.add(this)
            }
        }
        // Returns a read-only copy rather than the mutable list built above.
        return pieChartItems.toList()
    }

    suspend fun mapToPieChartItem(bodyMetric: BodyMetric): PieChartItem? {
        val definition = repository.getDefinition(bodyMetric.type) ?: return null
        val resourceId = definition.name
        val value = bodyMetricUnitSystemConverter.convertValue(bodyMetric, definition)
        val formatter = definition.increment.format
        // Formatting and then parsing rounds the value to the increment's precision: with a format
        // of "%.1f", 72.46 becomes "72.5" and then 72.5f; the fixed English locale keeps the
        // separator a dot for toFloat.
        val valueAsString = String.format(Locale.ENGLISH, formatter, value)
        val convertedValue = valueAsString.replace(",", ".").toFloat()
        return PieChartItem(resourceId, convertedValue, colorForType(bodyMetric.type))
    }
}
