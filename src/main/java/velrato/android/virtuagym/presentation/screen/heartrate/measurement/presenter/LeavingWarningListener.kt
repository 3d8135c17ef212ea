/*
 * Handles an OK/cancel dialog. Cancel only dismisses it, while OK finishes the presenter's screen
 * and then dismisses it. A null dialog is skipped.
 */
package velrato.android.virtuagym.presentation.screen.heartrate.measurement.presenter

import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog

class LeavingWarningListener(private val presenter: HeartRateMeasurementPresenter) : OkCancelDialog.Listener {
    override fun onCancel(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onOk(dialog: Dialog?) {
        presenter.view.finishScreen()
        dialog?.dismiss()
    }
}
