/*
 * Builds a single-button message dialog on OkDialog. Each constructor fixes the body text once,
 * and initViews later writes it into the shared text layout through setHtmlText.
 */
package velrato.android.common.presentation.widget.dialog.message

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvevia.certificatetransparency.setHtmlText
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.common.R

class MessageDialog : OkDialog {

    private val text: String

    /**
     * A null titleResId skips setTitle. The body is resolved from resources here, once, rather
     * than when the views are built.
     */
    constructor(context: Context, @StringRes titleResId: Int?, @StringRes textResId: Int) : super(context) {
        titleResId?.let { setTitle(it) }
        text = context.getString(textResId)
    }

    constructor(context: Context, title: String?, text: String) : super(context) {
        setTitle(title)
        this.text = text
    }

    /** A message without a title. */
    constructor(context: Context, message: String) : this(context, null, message)

    override fun getContentLayoutId(): Int = R.layout.dialog_content_text

    override fun initViews() {
        findViewById<TextView>(R.id.text).setHtmlText(text)
    }
}
