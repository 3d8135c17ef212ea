/*
 * Shows a single-button dialog whose body is the dialog_content_text layout. Its text view gets
 * the constructor's string, the button label comes from the constructor's int, and a button click
 * is forwarded to clickListener.
 */
package velrato.android.virtuagym.presentation.widget.dialog.food

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.work.R

import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.dialog.base.SingleButtonDialog

class OpenFoodAppDialog(context: Context, textResId: String, positiveButtonText: Int) : SingleButtonDialog(context) {

    private var text: String = textResId
    private var buttonText: Int = positiveButtonText

    /**
     * While this is null, clicking the button does nothing.
     */
    var clickListener: OkDialog.OkClickedListener? = null

    override fun initViews() {
        findViewById<TextView>(R.id.text).text = text
    }

    override fun getButtonText(): Int = buttonText

    override fun onButtonClick(dialog: Dialog) {
        clickListener?.onOkClicked(dialog)
    }

    override fun getContentLayoutId(): Int = velrato.android.coaching.R.layout.dialog_content_text

}
