/*
 * Shows a height-editing alert dialog seeded from the injected user details, with a centimetre
 * picker and a feet-and-inch picker pair, only one of which is visible at a time. Fields hold the
 * current unit and the last known height in both centimetres and total inches. updatePickers
 * writes those fields into all pickers and shows the set that matches the unit. The neutral button
 * toggles the unit: it reads back the pickers, converts only when the shown value changed, then
 * refreshes the pickers and its own label. Injection must run before the fields are seeded, and
 * the dialog must be shown before its buttons are fetched.
 */
package velrato.android.common.presentation.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.picker.height.HeightFeetPicker
import velrato.android.common.presentation.widget.picker.height.HeightInchPicker
import velrato.android.common.presentation.widget.picker.height.HeightMetricPicker
import velrato.android.features.common.R
import javax.inject.Inject

class UserHeightDialogFragment : DialogFragment() {

    private lateinit var listener: Listener

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var heightConverter: LengthConverter

    private lateinit var dialogView: View
    private lateinit var alertDialog: AlertDialog
    private lateinit var currentHeightInCm: Height
    private lateinit var currentHeightInInch: Height
    private lateinit var currentHeightUnit: HeightUnit

    interface Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialogView = View.inflate(activity, R.layout.dialog_user_height, null)
        // The view component is reached through the inflated view, so inflation must come first.
        // accentColor, userDetails and heightConverter stay uninitialised until this call.
        CommonInjector.getViewComponent(dialogView).inject(this)

        // Both heights are kept so that a toggle can reuse the stored value in the other unit
        // rather than convert, if the user changed nothing.
        currentHeightInCm = Height(userDetails.heightCm, HeightUnit.CM)
        currentHeightInInch = Height(userDetails.heightInches, HeightUnit.INCH)
        currentHeightUnit = userDetails.height.unit

        val alertBuilder = AlertDialog.Builder(activity).apply {
            setView(dialogView)
            setPositiveButton(R.string.dialog_button_ok, null)
            setNegativeButton(R.string.cancel, null)
            // This label is replaced by updateToggleButton, which names the unit the button
            // switches to instead of the current one.
            setNeutralButton(currentHeightUnit.nameResId, null)
            setTitle(R.string.height)
        }
        alertDialog = alertBuilder.create().apply {
            window?.setGravity(Gravity.CENTER)
            // AlertDialog creates its buttons only when shown, so the getButton calls below depend
            // on show() running first.
            show()
            getButton(DialogInterface.BUTTON_POSITIVE).apply {
                setText(R.string.dialog_button_ok)
                setTextColor(accentColor.color)
                setOnClickListener {
                    listener
                }
            }
            getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                setText(R.string.cancel)
                setTextColor(accentColor.color)
            }
        }

        // Both calls read alertDialog or dialogView, so they must follow the assignment above.
        updateToggleButton()
        updatePickers()

        return alertDialog
    }

    private fun updatePickers() {
        dialogView.findViewById<HeightMetricPicker>(R.id.cm_picker).value = currentHeightInCm.value
        // 12 inches per foot
        val inch = currentHeightInInch.value % 12
        val feet = (currentHeightInInch.value - inch) / 12
        dialogView.findViewById<HeightFeetPicker>(R.id.feet_picker).value = feet
        dialogView.findViewById<HeightInchPicker>(R.id.inch_picker).value = inch

        // Both picker sets receive values above whatever the unit, so hiding one keeps its value
        // for the next toggle.
        if (currentHeightUnit == HeightUnit.CM) {
            dialogView.findViewById<HeightFeetPicker>(R.id.feet_picker).gone()
            dialogView.findViewById<HeightInchPicker>(R.id.inch_picker).gone()
            dialogView.findViewById<HeightMetricPicker>(R.id.cm_picker).visible()
            dialogView.findViewById<HeightMetricPicker>(R.id.cm_picker).refresh()
        } else {
            dialogView.findViewById<HeightMetricPicker>(R.id.cm_picker).gone()
            dialogView.findViewById<HeightFeetPicker>(R.id.feet_picker).visible()
            dialogView.findViewById<HeightInchPicker>(R.id.inch_picker).visible()
            dialogView.findViewById<HeightFeetPicker>(R.id.feet_picker).refresh()
        }
    }

    private fun getCmValue(): Int {
        return dialogView.findViewById<HeightMetricPicker>(R.id.cm_picker).inputValue.toInt()
    }

    private fun getTotalInches(): Int {
        val feet = dialogView.findViewById<HeightFeetPicker>(R.id.feet_picker).inputValue.toInt()
        val inch = dialogView.findViewById<HeightInchPicker>(R.id.inch_picker).inputValue.toInt()
        // Five feet and ten inches gives 5 * 12 + 10 = 70.
        return feet * 12 + inch
    }

    private fun updateToggleButton() {
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).apply {
            // While in CM, the button shows the inch unit name, because it names the unit a click
            // switches to.
            setText(if (currentHeightUnit == HeightUnit.CM) HeightUnit.INCH.nameResId else HeightUnit.CM.nameResId)
            setTextColor(accentColor.color)
            setOnClickListener {
                when (currentHeightUnit) {
                    HeightUnit.CM -> {
                        val cmValue = getCmValue()
                        var inchValue = getTotalInches()
                        // If the centimetre picker still shows the stored value, the inch pickers'
                        // reading is kept as it is. This avoids drift from converting back and
                        // forth, since toInt truncates the converted float.
                        if (cmValue != currentHeightInCm.value) {
                            inchValue = heightConverter.cmToInches(cmValue.toFloat()).toInt()
                        }
                        currentHeightUnit = HeightUnit.INCH
                        currentHeightInCm = Height(cmValue, HeightUnit.CM)
                        currentHeightInInch = Height(inchValue, HeightUnit.INCH)
                        updatePickers()
                    }
                    else -> {
                        val inchValue = getTotalInches()
                        var cmValue = getCmValue()
                        // This mirrors the CM branch. The centimetre value is recomputed from the
                        // inch pickers only when their total differs from the stored inches.
                        if (inchValue != currentHeightInInch.value) {
                            cmValue = heightConverter.inchesToCm(getTotalInches().toFloat()).toInt()
                        }
                        currentHeightUnit = HeightUnit.CM
                        currentHeightInCm = Height(cmValue, HeightUnit.CM)
                        currentHeightInInch = Height(inchValue, HeightUnit.INCH)
                        updatePickers()
                    }
                }

                // Relabels the button for the new unit and registers a fresh click listener.
                updateToggleButton()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
