/*
 * Picker for a metric height from 30 to 250, each value passed through the whole-number increment
 * formatter and followed by a space and the centimetre unit string.
 */
package velrato.android.common.presentation.widget.picker.height

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R

class HeightMetricPicker : IncrementPicker {

    /**
     * With no primary constructor, the init block runs after this super call, so base injection is
     * done before the formatter is set.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    init {
        setFormatter(UnitIncrementFormatter(
            context.getString(R.string.cm),
            Increment.wholeNumbers()
        ))
        minValue = 30
        // The range 30 to 250 gives 221 positions.
        maxValue = 250
        // The same increment is also handed to IncrementPicker's setIncrement, not only to the
        // formatter.
        setIncrement(Increment.wholeNumbers())
    }
}
