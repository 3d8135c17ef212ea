/*
 * Adds ok and cancel buttons to the branded base dialog and forwards their clicks to one listener.
 * The buttons are wired in setupTitle because it runs during onCreate, after the views exist and
 * accentColor has been injected. Custom button labels must be set before the dialog is created.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button

import velrato.android.features.common.R

abstract class OkCancelDialog(context: Context) : BrandAwareBaseDialog(context) {

    lateinit private var positiveButton: Button
    lateinit private var negativeButton: Button
    /**
     * Read on each click, so it can be replaced after creation; when it is null, clicks do nothing
     * and the dialog stays open.
     */
    open var listener: Listener? = null
    /**
     * Applied only during onCreate and only when non-empty; otherwise the layout's own label
     * stays.
     */
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null

    interface Listener {
        fun onCancel(dialog: Dialog?)
        fun onOk(dialog: Dialog?)
    }

    override fun getLayoutId() = R.layout.dialog_ok_cancel

    override fun setupTitle() {
        super.setupTitle()

        // The buttons must be assigned before updateButtonColors runs, because it reads these
        // lateinit fields.
        positiveButton = findViewById<Button>(R.id.button_ok)
        negativeButton = findViewById<Button>(R.id.button_cancel)

        updateButtonColors()

        if (!TextUtils.isEmpty(positiveButtonText)) {
            positiveButton.text = positiveButtonText
        }

        if (!TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.text = negativeButtonText
        }

        setupOkButton()

        negativeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.onCancel(this@OkCancelDialog)
                }
            }
        })
    }

    /**
     * Gives both labels the accent colour; subclasses may override this to colour them
     * differently.
     */
    open protected fun updateButtonColors() {
        positiveButton.setTextColor(accentColor.getColor())
        negativeButton.setTextColor(accentColor.getColor())
    }

    /**
     * Open so subclasses can change how the ok click is handled.
     */
    open protected fun setupOkButton() {
        positiveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.onOk(this@OkCancelDialog)
                }
            }
        })
    }
}
