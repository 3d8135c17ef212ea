/*
 * Gives a single-button dialog a Cancel label and routes the button click to cancelListener, or to
 * cancel() when no listener is set.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context

import velrato.android.features.common.R

abstract class CancelDialog(context: Context) : SingleButtonDialog(context) {

    var cancelListener: Listener? = null

    override fun getButtonText(): Int {
        return R.string.cancel
    }

    /**
     * A set listener replaces the default cancel() entirely, so it must close the dialog itself.
     */
    override fun onButtonClick(dialog: Dialog) {
        if (cancelListener != null) {
            cancelListener!!.onCancel(dialog)
        } else {
            cancel()
        }
    }

    interface Listener {
        fun onCancel(dialog: Dialog)
    }

}
