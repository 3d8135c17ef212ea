/*
 * Picker for hours from NumberPicker's default minimum of 0 up to 23, each value passed through
 * the whole-number increment formatter and followed by a space and the very short hour unit.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R

class HourPicker(context: Context, attr: AttributeSet?) :
    IncrementPicker(context, attr) {

    init {
        setFormatter(UnitIncrementFormatter(
            context.getString(R.string.duration_hours_veryshort),
            Increment.wholeNumbers()
        ))
        // A maximum of 23 gives 24 positions, 0 through 23.
        maxValue = 23
    }
}
