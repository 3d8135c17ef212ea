/*
 * Turns a signed change in a body metric value into display text. Duration definitions go to the
 * duration formatter as whole seconds. Other definitions get a sign, a space, the absolute value
 * rendered with the increment's format pattern, and the converter's unit.
 */
package velrato.android.common.presentation.progress.detail.model.graph

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class DeltaValueFormatter @Inject constructor() {

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    /**
     * Formats a value and appends the proper measurement unit.
     *
     * @param value      Value to be formatted.
     * @param definition BodyMetricDefinition of the value.
     */
    fun formatDelta(value: Float, definition: BodyMetricDefinition): String {
        return if (definition.unitType == BodyMetricDefinition.UnitType.DURATION) {
            // toLong truncates toward zero, so 90.7f becomes 90 seconds.
            durationFormatter.format(Duration(value.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.TECHNICAL)
        } else {
            // Used below as a format pattern whose first conversion receives abs(value) and whose
            // appended %s receives the unit.
            val topPrecision = definition.increment.format
            val unit = bodyMetricUnitSystemConverter.getUnit(definition)

            val measurementBuilder = StringBuilder()
            // Zero is treated as not negative and is shown with a plus sign.
            val isPositive = if (definition.unitType == BodyMetricDefinition.UnitType.DURATION)
                value > 0f
            else
                value >= 0f

            // The sign is written separately, so the number itself is always formatted unsigned.
            measurementBuilder.append(if (isPositive) "+" else "-").append(' ')

            // String.format uses the default locale. If the pattern were "%.1f" with unit "kg",
            // -2.5f would give "- 2.5 kg".
            measurementBuilder.append(
                    String.format(
                    topPrecision + " %s",
                    abs(value), unit)
            )
            measurementBuilder.toString()
        }
    }
}
