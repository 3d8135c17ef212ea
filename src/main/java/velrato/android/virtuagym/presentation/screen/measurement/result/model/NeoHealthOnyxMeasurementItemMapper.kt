/*
 * Turns body metrics into display items by looking up each metric's definition in the repository
 * and formatting its value against that definition. Both fields are field-injected, so reading
 * them in either suspend method before injection throws. The list method calls the single-item
 * method per entry and keeps only non-null results.
 */
package velrato.android.virtuagym.presentation.screen.measurement.result.model

import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import javax.inject.Inject

class NeoHealthOnyxMeasurementItemMapper @Inject constructor() {

    @Inject
    lateinit var valueUnitFormatter: BodyMetricValueUnitFormatter

    @Inject
    lateinit var repository: BodyMetricDefinitionRepository

    suspend fun fromBodyMetric(bodyMetric: BodyMetric?): NeoHealthOnyxMeasurementItem? {
        if (bodyMetric == null) return null

        // A type with no stored definition yields null, so the list mapping silently drops that
        // metric.
        val definition = repository.getByType(bodyMetric.type) ?: return null

        // Arguments are the definition's name and type, the formatted value text, then the
        // metric's own validity flag.
        return NeoHealthOnyxMeasurementItem(
            definition.name,
            definition.type,
            valueUnitFormatter.format(
                bodyMetric,
                definition
            ),
            bodyMetric.isValid,
        )
    }

    suspend fun fromBodyMetrics(bodyMetrics: List<BodyMetric>): List<NeoHealthOnyxMeasurementItem> {
        val result = mutableListOf<NeoHealthOnyxMeasurementItem>()
        for (bodyMetric in bodyMetrics) {
            val mapped = fromBodyMetric(bodyMetric)
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

}
