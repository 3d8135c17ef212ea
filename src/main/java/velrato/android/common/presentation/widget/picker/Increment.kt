/*
 * Pairs a step size with a printf-style format whose decimal count matches the step, built from a
 * Float through forIncrement.
 */
package velrato.android.common.presentation.widget.picker

class Increment(val increment: Float, val format: String) {

    /** Smallest step a chart axis should show for values of this increment. */
    val granularity: Float
        get() = increment

    companion object {

        fun forIncrement(increment: Float): Increment {
            var decimalPlaces = 0
            if (increment % 1.0 != 0.0) {
                // Decimal places come from the Float's text: 0.1f prints as "0.1", giving "%.1f";
                // 1f skips this and gets "%.0f".
                decimalPlaces = increment.toString().split("\\.".toRegex()).toTypedArray()[1].length
            }
            return Increment(increment, "%." + decimalPlaces + "f")
        }

        @JvmStatic
        fun wholeNumbers(): Increment {
            return forIncrement(1f)
        }

        fun tenths(): Increment {
            return forIncrement(0.1f)
        }

    }
}
