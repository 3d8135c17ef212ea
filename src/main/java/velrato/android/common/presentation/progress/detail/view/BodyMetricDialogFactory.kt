/*
 * Builds the edit dialog for a body metric definition, choosing the dialog type from the
 * definition's unit type and increment. Duration metrics get a duration picker. Dimensionless,
 * weight and length metrics get a free unit input when the increment is 0.01, and a stepped unit
 * picker otherwise. Any other unit type throws. Both injected fields must be set before
 * createDialog runs.
 */
package velrato.android.common.presentation.progress.detail.view

import android.content.Context
import velrato.android.common.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.duration.DurationPickerDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitInputDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.features.common.R
import javax.inject.Inject

open class BodyMetricDialogFactory @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var bodyMetricUnitSystemConverter: BodyMetricUnitSystemConverter

    open fun createDialog(definition: BodyMetricDefinition): ValueFloatDialog {
        return when (definition.unitType) {
            BodyMetricDefinition.UnitType.DURATION -> {
                DurationPickerDialog(context).apply {
                    setTitle(context.getString(R.string.bodymetrics_edit, definition.name))
                }
            }
            BodyMetricDefinition.UnitType.DIMENSION_LESS, BodyMetricDefinition.UnitType.WEIGHT, BodyMetricDefinition.UnitType.LENGTH -> {
                // Exact float equality: only an increment of exactly 0.01f selects the free input
                // dialog, while for example 0.1f or 0.5f goes to the stepped picker.
                if (definition.increment.increment == 0.01f) {
                    UnitInputDialog(context).apply {
                        this.unit = bodyMetricUnitSystemConverter.getUnit(definition)
                        this.maxValue = definition.max
                        setTitle(context.getString(R.string.bodymetrics_edit, definition.name))
                    }
                } else {
                    createUnitPickerDialog().apply {
                        this.unit = bodyMetricUnitSystemConverter.getUnit(definition)
                        // Only the type string "weight" gets a floor; 20.0f.toInt() gives a
                        // minimum of 20, and other types keep the picker's own minimum.
                        if (definition.type == "weight") {
                            minValue = 20.0f.toInt()
                        }
                        this.maxValue = definition.max
                        this.increment = definition.increment
                        setTitle(this@BodyMetricDialogFactory.context.getString(R.string.bodymetrics_edit, definition.name))
                    }
                }
            }
            else -> {
                // Reached for any unit type outside the three numeric ones and duration; callers
                // must handle the exception.
                throw InvalidBodyMetricDefinition(definition)
            }
        }
    }

    /**
     * createDialog calls this only on the picker branch, and it is open so a subclass can return a
     * different picker.
     */
    open fun createUnitPickerDialog(): UnitPickerDialog {
        return UnitPickerDialog(context)
    }

    /**
     * The exception message carries the definition's type string, not its unit type.
     */
    inner class InvalidBodyMetricDefinition(definition: BodyMetricDefinition) : Exception("Invalid BodyMetricDefinition type : " + definition.type)
}
