/*
 * Lets the user pick a duration in hours, minutes, seconds and, optionally, hundredths, and
 * exchanges it with callers as a float number of seconds. setValue splits the float into the
 * duration field, and initViews copies that field into the four pickers. getValue reads the
 * pickers back through durationFromPickers. The duration field is therefore both the input for
 * initViews and the last value read from the pickers.
 */
package velrato.android.common.presentation.widget.dialog.duration

import android.content.Context
import android.view.View
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationComposer
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.picker.duration.HourPicker
import velrato.android.common.presentation.widget.picker.duration.HundredthOfSecondPicker
import velrato.android.common.presentation.widget.picker.duration.MinutePicker
import velrato.android.common.presentation.widget.picker.duration.SecondPicker
import velrato.android.features.common.R
import kotlin.math.roundToInt

class DurationPickerDialog(context: Context) : OkCancelDialog(context), ValueFloatDialog {
    val durationComposer: DurationComposer = DurationComposer()
    var hundredthsEnabled: Boolean = true
    var duration: Duration = Duration.EMPTY

    override fun getContentLayoutId(): Int {
        return R.layout.duration_picker_dialog
    }

    /**
     * Scales totalSeconds to hundredths, adds the hundredths and divides by 100. For example,
     * totalSeconds 3725 with 25 hundredths gives 372525, so 3725.25.
     */
    override fun getValue(): Float {
        val duration = durationFromPickers
        return (duration.totalSeconds * 100 + duration.hundredths).toLong().toFloat() / 100
    }

    override fun setValue(seconds: Float) {
        // Values above 86400 seconds, zero and negative values all reset to Duration.EMPTY instead
        // of being clamped.
        if (seconds > 86400 || seconds <= 0) {
            // Duration greater than 24 hours is not allowed, neither is 0 duration
            duration = Duration.EMPTY
        } else {
            // Example: 3725.25 truncates to 3725, which splits into 1 h, 2 min and 5 s. The fraction
            // .25 gives 25 hundredths.
            val totalSeconds = seconds.toInt()
            val hours = totalSeconds / 3600
            // Subtracting the whole hours first keeps minutes in the range 0 to 59.
            val minutes = (totalSeconds - hours * 3600) / 60
            val displaySeconds = totalSeconds % 60
            val hundredths = Math.round(seconds % 1 * 100)

            duration = Duration(hours, minutes, displaySeconds, hundredths)
        }
    }

    override fun initViews() {
        findViewById<HourPicker>(R.id.hour_picker).value = duration.hours
        findViewById<MinutePicker>(R.id.minute_picker).value = duration.minutes
        findViewById<SecondPicker>(R.id.second_picker).value = duration.seconds
        // When hundredths are disabled, the picker is hidden and set to 0, so durationFromPickers
        // and getValue read 0 hundredths from it.
        if (hundredthsEnabled) {
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).value = duration.hundredths
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).visibility = View.VISIBLE
        } else {
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).value = 0
            ViewRxDataHelpers.gone(findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker))
        }
    }

    val durationFromPickers: Duration
        get() {
            duration = Duration(
                    findViewById<HourPicker>(R.id.hour_picker).inputValue.roundToInt(),
                    findViewById<MinutePicker>(R.id.minute_picker).inputValue.roundToInt(),
                    findViewById<SecondPicker>(R.id.second_picker).inputValue.roundToInt(),
                    findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).inputValue.roundToInt())

            return duration
        }
}
