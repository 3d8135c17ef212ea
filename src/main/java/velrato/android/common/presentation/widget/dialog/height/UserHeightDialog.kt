/*
 * Lets the user enter a height either in centimetres or in feet and inches, with a unit spinner
 * whose position 0 means metric and which switches which fields are visible. initViews fills all
 * three fields from the stored user details, preselects the unit from the user's metric setting,
 * tints the fields, forces the soft keyboard open and hides it again on dismiss or cancel.
 * getEnteredHeight reads whichever fields match the current spinner position and returns a Height
 * in CM or INCH, so it needs the views to exist.
 */
package velrato.android.common.presentation.widget.dialog.height

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.R

class UserHeightDialog(context: Context) : OkCancelDialog(context) {
    init {
        setTitle(R.string.height)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_height
    }

    override fun initViews() {
        val userDetails = UserDetails()

        val inches = userDetails.getHeightInches()
        val cm = userDetails.getHeightCm()

        // Splits total inches into feet and leftover inches, e.g. 70 gives 70 % 12 = 10 inches and
        // (70 - 10) / 12 = 5 feet.
        val renderedInch = inches % 12
        val renderedFeet = (inches - renderedInch) / 12

        findViewById<EditText>(R.id.height_cm).setText(cm.toString())
        findViewById<EditText>(R.id.height_feet).setText(renderedFeet.toString())
        findViewById<EditText>(R.id.height_inch).setText(renderedInch.toString())

        // Position 0 is metric and 1 is imperial; the listener below and isMetricSelected rely on
        // the same mapping.
        if (UserDetails().usesMetric()) {
            findViewById<Spinner>(R.id.height_unit_spinner).setSelection(0)
            onMetricUnitSelected(this)
        } else {
            findViewById<Spinner>(R.id.height_unit_spinner).setSelection(1)
            onImperialUnitSelected(this)
        }

        // Set after the initial selection and field setup, it toggles the visible fields whenever
        // the user changes the unit.
        findViewById<Spinner>(R.id.height_unit_spinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position == 0) {
                    onMetricUnitSelected(this@UserHeightDialog)
                } else {
                    onImperialUnitSelected(this@UserHeightDialog)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        tintEditText(findViewById(R.id.height_cm))
        tintEditText(findViewById(R.id.height_feet))
        tintEditText(findViewById(R.id.height_inch))

        // The keyboard is requested visible and then forced open, which is why both the dismiss
        // and the cancel path hide it again.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        setOnDismissListener {
            hideKeyboard(this@UserHeightDialog)
        }

        setOnCancelListener {
            hideKeyboard(this@UserHeightDialog)
        }
    }

    private fun tintEditText(editText: EditText?) {
        val editTextBackground = editText?.background
        // SRC_ATOP recolours only the pixels the background already draws, tinting the field with
        // the accent colour; a null field or background is skipped.
        editTextBackground?.setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_ATOP)
    }

    private fun getCmValue(): Int {
        val cmsString = findViewById<EditText>(R.id.height_cm).text.toString()

        // Empty or non-numeric input is caught and yields 0 cm.
        var cms = 0
        try {
            cms = Integer.parseInt(cmsString)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return cms
    }

    fun getEnteredHeight(): Height {

        val value: Int
        if (isMetricSelected()) {
            value = getCmValue()
        } else {
            val feetString = findViewById<EditText>(R.id.height_feet).text.toString()
            val inchesString = findViewById<EditText>(R.id.height_inch).text.toString() //defaults to 0 if empty

            var feet = 0
            var inches = 0
            // Both parses share one try, so if feet fails then feet and inches both stay 0, while
            // if only inches fails the parsed feet are kept.
            try {
                feet = Integer.parseInt(feetString)
                inches = Integer.parseInt(inchesString)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // Imperial input becomes total inches, e.g. 5 ft 10 in gives 5 * 12 + 10 = 70.
            value = feet * 12 + inches
        }

        val unit = if (isMetricSelected()) HeightUnit.CM else HeightUnit.INCH

        return Height(value, unit)
    }

    private fun isMetricSelected(): Boolean {
        val unitSpinner = findViewById<Spinner>(R.id.height_unit_spinner)
        return unitSpinner.selectedItemPosition == 0
    }

    private fun showImperialFields() {
        findViewById<EditText>(R.id.height_feet).visibility = View.VISIBLE
        findViewById<EditText>(R.id.height_inch).visibility = View.VISIBLE
        findViewById<EditText>(R.id.height_cm).visibility = View.GONE
    }

    private fun showMetricFields() {
        findViewById<EditText>(R.id.height_feet).visibility = View.GONE
        findViewById<EditText>(R.id.height_inch).visibility = View.GONE
        findViewById<EditText>(R.id.height_cm).visibility = View.VISIBLE
    }

    companion object {
        /**
         * These helpers take the dialog as a parameter, so the anonymous spinner listener calls
         * them with this@UserHeightDialog.
         */
        private fun onImperialUnitSelected(userHeightDialog: UserHeightDialog) {
            userHeightDialog.showImperialFields()
        }

        private fun onMetricUnitSelected(userHeightDialog: UserHeightDialog) {
            userHeightDialog.showMetricFields()
        }

        private fun hideKeyboard(userHeightDialog: UserHeightDialog) {
            val imm = userHeightDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = userHeightDialog.currentFocus
            //If no edit text currently has focus, keep the keyboard hidden through the window's soft input mode
            if (view == null || view.windowToken == null || !EditText::class.java.isAssignableFrom(view.javaClass)) {
                userHeightDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            } else {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
