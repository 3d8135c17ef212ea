/*
 * Turns a stored body metric into a clickable row. It looks up the metric's definition by type,
 * formats the value with that definition, and picks the color through the inherited type-to-color
 * mapping. Any exception in the lookup or while building the row is logged and gives null, so
 * callers must handle a missing row.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model

import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.progress.detail.model.BodyMetricDefinitionRepository
import velrato.android.common.presentation.progress.detail.model.BodyMetricValueUnitFormatter
import velrato.android.logging.Logger
import javax.inject.Inject

class BodyCompositionListItemMapper @Inject constructor() : BodyCompositionMapper() {

    @Inject
    lateinit var repository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter

    suspend fun fromBodyMetric(bodyMetric: BodyMetric): BodyCompositionListItem? {
        val definition: BodyMetricDefinition
        try {
            // A null lookup result makes !! throw, which the catch below handles the same way as a
            // failed lookup.
            definition = repository.findByType(bodyMetric.type)!!
        } catch (e: Exception) {
            Logger.recordException(e)
            return null
        }

        return try {
            BodyCompositionListItem(
                bodyMetricType = bodyMetric.type,
                description = definition.name,
                valueText = bodyMetricValueUnitFormatter.format(bodyMetric, definition),
                color = colorForType(bodyMetric.type),
                clickable = true
            )
        } catch (e: Exception) {
            Logger.recordException(e)
            null
        }
    }
}
