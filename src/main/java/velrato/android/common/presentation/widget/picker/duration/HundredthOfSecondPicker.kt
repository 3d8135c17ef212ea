/*
 * Picker for hundredths of a second from the default minimum of 0 up to 99, each value passed
 * through the whole-number increment formatter and followed by a space and the short hundredth
 * unit.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R

/**
 * Picker for hundredths of a second.
 */
class HundredthOfSecondPicker(context: Context, attr: AttributeSet?) :
    IncrementPicker(context, attr) {

    init {
        setFormatter(UnitIncrementFormatter(
            context.getString(R.string.duration_hundredth_seconds_veryshort),
            Increment.wholeNumbers()
        ))
        // A maximum of 99 gives 100 positions, 0 through 99.
        maxValue = 99
    }
}
