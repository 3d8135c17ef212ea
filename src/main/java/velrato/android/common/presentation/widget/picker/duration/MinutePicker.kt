/*
 * Picker for minutes from the default minimum of 0 up to 59, each value passed through the
 * whole-number increment formatter and followed by a space and the very short minute unit.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R

class MinutePicker(context: Context, attr: AttributeSet?) :
    IncrementPicker(context, attr) {

    init {
        setFormatter(UnitIncrementFormatter(
            context.getString(R.string.duration_minutes_veryshort),
            Increment.wholeNumbers()
        ))
        // A maximum of 59 gives 60 positions, 0 through 59.
        maxValue = 59
    }
}
