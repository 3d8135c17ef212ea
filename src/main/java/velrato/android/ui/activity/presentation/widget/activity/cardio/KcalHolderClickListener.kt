/*
 * Stores a picked calorie value, rounded to an Int, as the activity's kcal without changing any
 * other stat, then redraws the view and dismisses the dialog.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog

internal class KcalHolderClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOk(dialog: Dialog?) {
        val unitPicker = dialog as UnitPickerDialog
        // Rounds half up; for example, 249.5 becomes 250.
        val newKcal = Math.round(unitPicker.getValue())
        val activityInfo = presenter.activityInfo
        val activity = activityInfo.activity!!
        activity.kcal = newKcal
        activity.touch()
        presenter.updateView()
        dialog.dismiss()
    }
}
