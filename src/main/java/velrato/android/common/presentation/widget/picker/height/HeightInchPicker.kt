/*
 * Picker for the inch part of a height, 0 through 11, each value passed through the whole-number
 * increment formatter and followed by a space and the short inch unit.
 */
package velrato.android.common.presentation.widget.picker.height

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R

class HeightInchPicker(context: Context, attr: AttributeSet) : IncrementPicker(context, attr) {

    init {
        setFormatter(UnitIncrementFormatter(
            context.getString(R.string.length_imperial_inch_veryshort),
            Increment.wholeNumbers()
        ))
        minValue = 0
        // A maximum of 11 gives 12 positions, 0 through 11.
        maxValue = 11
    }
}
