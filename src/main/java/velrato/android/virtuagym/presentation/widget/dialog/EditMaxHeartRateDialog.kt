/*
 * A number-picker dialog for the user's maximum heart rate. It opens on the stored value and
 * allows 72 to 220. A reset button fills in an estimate from the user's age. On OK it saves the
 * rounded value and notifies the listener.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.dialog_edit_max_heart_rate.*

class EditMaxHeartRateDialog(context: Context) : UnitPickerDialog(context) {
    // A private copy of the listener, kept in sync by the override below, so the custom OK handler
    // can call onOk.
    private var okCancelListener: OkCancelDialog.Listener? = null

    @Inject lateinit var userDetails: UserDetails

    init {
        setTitle(R.string.edit_max_heart_rate)
        maxValue = 220
        minValue = 72
    }

    override var listener: OkCancelDialog.Listener?
        get() = super.listener
        set(value) {
            super.listener = value
            okCancelListener = value
        }

    override fun setupTitle() {
        super.setupTitle()
        button_reset.setOnClickListener {
            // Estimates the maximum as 208 minus 0.7 times age. For age 30: 208 - 21 = 187.
            incrementPicker.value = Math.round(208f - 0.7f * userDetails.age.toFloat())
        }

        // Injection has to happen before setValue reads userDetails.maxHeartRate. The reset click
        // reads it later, at tap time.
        Injector.viewComponent(dialogContentView).inject(this)

        setValue(userDetails.maxHeartRate.toFloat())
    }

    override fun updateButtonColors() {
        super.updateButtonColors()
        button_reset.setTextColor(accentColor.color)
    }

    override fun setupOkButton() {
        button_ok.setOnClickListener {
            // The picker value is a float, so 186.6 is saved as 187.
            val maxHeartRate = getValue().roundToInt()
            userDetails.saveMaxHeartRate(maxHeartRate)
            okCancelListener?.onOk(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_max_heart_rate
    }
}
