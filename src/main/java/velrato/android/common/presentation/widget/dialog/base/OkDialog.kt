/*
 * Gives a single-button dialog an OK label and sends the button click to a replaceable listener,
 * which by default dismisses the dialog.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context

import velrato.android.features.common.R

abstract class OkDialog(context: Context) : SingleButtonDialog(context) {

    interface OkClickedListener {
        fun onOkClicked(dialog: Dialog?)
    }

    /**
     * By default ok just dismisses the dialog.
     */
    private var okClickedListener: OkClickedListener = dismissOnOk

    override fun getButtonText(): Int {
        return R.string.dialog_button_ok
    }

    override fun onButtonClick(dialog: Dialog) {
        okClickedListener.onOkClicked(dialog)
    }

    /**
     * Replaces the dismissOnOk default; a listener that does not dismiss leaves the dialog open
     * after OK.
     */
    fun setOkClickedListener(okClickedListener: OkClickedListener) {
        this.okClickedListener = okClickedListener
    }

    /**
     * dismissOnOk is a single stateless instance shared by every OkDialog.
     */
    companion object {
        /** Ok just dismisses the dialog; a null dialog is ignored. */
        val dismissOnOk: OkClickedListener = object : OkClickedListener {
            override fun onOkClicked(dialog: Dialog?) {
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
        }
    }
}
