/*
 * Shows a titleless, centred progress dialog with a fixed message. The layout is set in onCreate,
 * which the first show triggers, so show applies the optional progress tint and the message text
 * only after super.show().
 */
package velrato.android.common.presentation.widget.dialog.loading

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.features.common.R

class LoadingDialog(context: Context, private val message: String) : Dialog(context) {
    /**
     * 0 means no tint, and the progress bar keeps its default colour.
     */
    var tintColor: Int = 0

    /**
     * The string resource is resolved once, at construction.
     */
    constructor(context: Context, messageResId: Int) : this(context, context.getString(messageResId))

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        super.show()

        if (tintColor != 0) {
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.indeterminateDrawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }

        val messageView = findViewById<TextView>(R.id.message)

        messageView.text = message
    }
}
