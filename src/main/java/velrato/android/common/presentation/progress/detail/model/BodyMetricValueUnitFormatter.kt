package velrato.android.common.presentation.progress.detail.model

import velrato.android.common.data.Language
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shows a body metric as its value in the user's unit system followed by the unit, e.g. "72.5 kg";
 * duration metrics (stored in seconds) are written as a duration instead.
 */
class BodyMetricValueUnitFormatter @Inject constructor() {

    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var unitSystemConverter: BodyMetricUnitSystemConverter

    fun format(bodyMetric: BodyMetric, definition: BodyMetricDefinition): String {
        val value = unitSystemConverter.convertValue(bodyMetric, definition)
        if (definition.unitType == BodyMetricDefinition.UnitType.DURATION) {
            return durationFormatter.format(Duration(value.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.SHORT)
        }
        val number = String.format(Language.getDefaultSupportedLocale(), definition.increment.format, value)
        val unit = unitSystemConverter.getUnit(definition)
        return if (unit.isEmpty()) number else "$number $unit"
    }
}
