/*
 * Picker for the feet part of a height, limited to 4 through 7, each value passed through the
 * whole-number increment formatter and followed by a space and the short feet unit.
 */
package velrato.android.common.presentation.widget.picker.height

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R

class HeightFeetPicker(context: Context, attr: AttributeSet) : IncrementPicker(context, attr) {

    init {
        setFormatter(UnitIncrementFormatter(
            context.getString(R.string.length_imperial_feet_veryshort),
            Increment.wholeNumbers()
        ))
        // Together with the maximum below this gives four positions: 4, 5, 6 and 7.
        minValue = 4
        maxValue = 7
    }
}
