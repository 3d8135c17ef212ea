/*
 * Adds a unit string to IncrementPickerDialog's values by installing a UnitIncrementFormatter
 * built from unit and the inherited increment.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import android.os.Bundle
import velrato.android.common.presentation.widget.dialog.increment.IncrementPickerDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter

/**
 * Picker dialog whose values are formatted with a unit string.
 */
@SuppressWarnings("checkstyle:MagicNumber")
open class UnitPickerDialog constructor(context: Context) : IncrementPickerDialog(context) {

    var unit : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The formatter is set before super.onCreate and reads unit at this moment. Assign unit
        // before the dialog is created, because later changes are not picked up.
        formatter = UnitIncrementFormatter(unit, increment)
        super.onCreate(savedInstanceState)
    }
}
