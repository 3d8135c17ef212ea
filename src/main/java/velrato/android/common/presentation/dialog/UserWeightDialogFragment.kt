/*
 * Shows a weight-entry dialog with one whole-number picker per unit, of which only the picker for
 * the current unit is visible. onCreateDialog injects dependencies, seeds a kilogram and a pound
 * value from the user details, then builds and shows the AlertDialog. After that it configures the
 * pickers and buttons. The neutral button switches units: it takes the visible picker's input,
 * converts it into the other unit, rebuilds both stored weights, swaps which picker is shown and
 * relabels itself.
 */
package velrato.android.common.presentation.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.dialog_user_weight.view.*
import javax.inject.Inject

class UserWeightDialogFragment : DialogFragment() {

    companion object

    interface Listener

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var weightConverter: WeightConverter
    private lateinit var listener: Listener
    private lateinit var dialogView: View
    /**
     * Decides which picker is visible and which way the unit button converts; it changes only in
     * the unit button's click handler.
     */
    private lateinit var currentWeightUnit: WeightUnit
    private lateinit var currentWeightInKg: Weight
    private lateinit var currentWeightInLbs: Weight
    private lateinit var alertDialog: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated before injection because the injector component is looked up from
        // this view.
        dialogView = View.inflate(activity, R.layout.dialog_user_weight, null)
        CommonInjector.getViewComponent(dialogView).inject(this)

        currentWeightInKg = userDetails.weightInKg
        // The stored weight can be in either unit, so a kilogram value is converted below; after
        // that this field always holds pounds.
        currentWeightInLbs = userDetails.weight
        if ((currentWeightInLbs as UserWeight).unit == WeightUnit.KG) {
            val clampedKgValue = (currentWeightInLbs as UserWeight).clampedValue
            currentWeightInLbs = UserWeight(userDetails.getLoggedInUserId().toLong(), userDetails.weightConverter.kilogramsToPounds(clampedKgValue), WeightUnit.LBS)
        }
        // The unit comes from the stored weight, not from the converted field, so a user stored in
        // kilograms starts on the kilogram picker.
        currentWeightUnit = (userDetails.weight as UserWeight).unit

        alertDialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setPositiveButton(R.string.dialog_button_ok, null)
            .setNegativeButton(R.string.cancel, null)
            .setNeutralButton(currentWeightUnit.nameResId, null)
            .setTitle(R.string.weight)
            .create()

        alertDialog.window?.setGravity(Gravity.CENTER)
        // The dialog is shown before the buttons are read, because getButton is only used once the
        // AlertDialog has built them.
        alertDialog.show()

        // Both pickers share the bounds 20 to 800 in whole-number steps, whatever the unit.
        setupPicker(dialogView.kg_picker, WeightUnit.KG.nameResId)
        setupPicker(dialogView.lbs_picker, WeightUnit.LBS.nameResId)

        val okButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
        okButton.setText(R.string.dialog_button_ok)
        okButton.setTextColor(accentColor.getColor())
        // Confirming requires the listener to be set.
        okButton.setOnClickListener { listener }

        val cancelButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
        cancelButton.setText(R.string.cancel)
        cancelButton.setTextColor(accentColor.getColor())

        setupUnitButton()
        // This runs after the pickers are set up, so the values are written into pickers that
        // already have their range and formatter.
        updatePickerValues()

        return alertDialog
    }

    private fun setupPicker(picker: IncrementPicker, @StringRes resourceId: Int) {
        picker.setMinValue(20)
        picker.setMaxValue(800)
        picker.setIncrement(Increment.wholeNumbers())
        picker.setFormatter(UnitIncrementFormatter(getString(resourceId), Increment.wholeNumbers()))
    }

    private fun updatePickerValues() {
        // Both pickers receive a value, but only the one for the current unit is shown and
        // refreshed below.
        dialogView.kg_picker.setValue(currentWeightInKg.value)
        dialogView.lbs_picker.setValue(currentWeightInLbs.value)

        if (currentWeightUnit == WeightUnit.KG) {
            ViewRxDataHelpers.gone(dialogView.lbs_picker)
            ViewRxDataHelpers.visible(dialogView.kg_picker)
            dialogView.kg_picker.refresh()
        } else {
            ViewRxDataHelpers.gone(dialogView.kg_picker)
            ViewRxDataHelpers.visible(dialogView.lbs_picker)
            dialogView.lbs_picker.refresh()
        }
    }

    private fun setupUnitButton() {
        val unitButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL)
        // The label names the target unit; for example, while kilograms are current the button
        // reads pounds.
        val toggleUnit = if (currentWeightUnit == WeightUnit.KG) WeightUnit.LBS else WeightUnit.KG
        unitButton.setText(toggleUnit.nameResId)
        unitButton.setTextColor(accentColor.getColor())
        unitButton.setOnClickListener {
            if (currentWeightUnit == WeightUnit.KG) {
                // The visible kilogram input is the source. Its pound equivalent fills the other
                // field, so the picker shown next starts from the converted number.
                val kgInput = kgInputValue
                val lbInput = weightConverter.kilogramsToPounds(kgInput)
                val userId = userDetails.getLoggedInUserId().toLong()
                currentWeightUnit = WeightUnit.LBS
                currentWeightInKg = UserWeight(userId, kgInput, WeightUnit.KG)
                currentWeightInLbs = UserWeight(userId, lbInput, WeightUnit.LBS)
                updatePickerValues()
            } else {
                // This is the mirror case: the pound input is the source and its kilogram
                // equivalent is computed.
                val lbInput = lbsInputValue
                val kgInput = weightConverter.poundsToKilograms(lbInput)
                val userId = userDetails.getLoggedInUserId().toLong()
                currentWeightUnit = WeightUnit.KG
                currentWeightInKg = UserWeight(userId, kgInput, WeightUnit.KG)
                currentWeightInLbs = UserWeight(userId, lbInput, WeightUnit.LBS)
                updatePickerValues()
            }
            // Calling this again relabels the button for the new unit and replaces its click
            // handler.
            setupUnitButton()
        }
    }

    /**
     * These read the picker's live input instead of the stored fields, so the conversion uses
     * whatever the user has entered since the last toggle.
     */
    private val kgInputValue: Float get() = dialogView.kg_picker.inputValue

    private val lbsInputValue: Float get() = dialogView.lbs_picker.inputValue

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
