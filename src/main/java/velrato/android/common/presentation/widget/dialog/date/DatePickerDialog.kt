/*
 * Shows a date picker in a dialog and passes the OK and Cancel clicks to an
 * OkCancelDialog.Listener, which reads the chosen date back through selectedCalendar. The caller
 * sets year, month, dayOfMonth (or calls setDateFromCalendar), maxDate, buttonTextColor and
 * useSpinner before the dialog is first shown. onCreate reads them once to choose and set up the
 * picker, so later changes do not reach it. selectedCalendar fails if read before onCreate has
 * run, because datePicker is only assigned there.
 */
package velrato.android.common.presentation.widget.dialog.date

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import androidx.appcompat.view.ContextThemeWrapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.R
import java.util.Calendar

/**
 * Below API 23 the context is wrapped in the Holo light dialog theme, matching the spinner picker
 * that onCreate always uses on those versions.
 */
class DatePickerDialog(context: Context) : Dialog(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog) else context) {

    lateinit var datePicker: DatePicker

    val selectedCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, datePicker.year)
            calendar.set(Calendar.MONTH, datePicker.month)
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
            return calendar
        }

    var listener: OkCancelDialog.Listener? = null
    var maxDate: Timestamp? = null
    var buttonTextColor: Int = 0

    /** The accent colour of the buttons; same as buttonTextColor. */
    var tintColor: Int
        get() = buttonTextColor
        set(value) {
            buttonTextColor = value
        }
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0

    var useSpinner: Boolean = false

    init {
        this.setDateFromCalendar(Calendar.getInstance())
    }

    constructor(context: Context, listener: OkCancelDialog.Listener?) : this(context) {
        this.setDateFromCalendar(Calendar.getInstance())
        this.listener = listener
    }

    fun setDateFromCalendar(calendar: Calendar) {
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_date_picker)

        // The calendar layout is used only from API 23 with useSpinner false. Every other case
        // shows the spinner, and the unused picker is hidden.
        if (!useSpinner && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // For M and above use CalendarView design
            findViewById<DatePicker>(R.id.date_picker_calendar).visibility = View.VISIBLE
            findViewById<DatePicker>(R.id.date_picker_spinner).visibility = View.GONE
            datePicker = findViewById(R.id.date_picker_calendar)
        } else {
            findViewById<DatePicker>(R.id.date_picker_calendar).visibility = View.GONE
            findViewById<DatePicker>(R.id.date_picker_spinner).visibility = View.VISIBLE
            datePicker = findViewById(R.id.date_picker_spinner)
        }

        // The clicks only notify the listener and do not dismiss the dialog here. With no listener
        // set, nothing happens.
        findViewById<Button>(R.id.button_ok).setOnClickListener { listener?.onOk(this) }
        findViewById<Button>(R.id.button_cancel).setOnClickListener { listener?.onCancel(this) }

        // A null maxDate, or one at or before zero seconds, leaves the picker without an upper
        // limit.
        if (maxDate != null && maxDate!!.toSeconds() > 0) {
            datePicker.maxDate = maxDate!!.toMillis()
        }

        findViewById<Button>(R.id.button_ok).setTextColor(buttonTextColor)
        findViewById<Button>(R.id.button_cancel).setTextColor(buttonTextColor)

        // Runs after maxDate is applied and passes no change listener, so the stored fields only
        // give the starting date.
        datePicker.init(year, month, dayOfMonth, null)
    }
}
