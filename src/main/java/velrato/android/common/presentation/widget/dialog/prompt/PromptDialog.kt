/*
 * Builds an open OK/Cancel dialog on OkCancelDialog whose body is written into the shared text
 * layout through setHtmlText in initViews. The constructors differ only in how the title, body and
 * button labels are given. Resource ids are resolved to strings at once, and any button label not
 * passed is left as OkCancelDialog sets it. The body is stored once and never changes.
 */
package velrato.android.common.presentation.widget.dialog.prompt

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvevia.certificatetransparency.setHtmlText
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.common.R

open class PromptDialog : OkCancelDialog {

    private val text: String

    /**
     * A null titleResId skips setTitle. The positive label resource is resolved immediately and
     * replaces the button text.
     */
    constructor(context: Context, @StringRes titleResId: Int?, @StringRes textResId: Int, @StringRes positiveButtonId: Int) : super(context) {
        titleResId?.let { setTitle(it) }
        text = context.getString(textResId)
        positiveButtonText = context.getString(positiveButtonId)
    }

    constructor(context: Context, @StringRes titleResId: Int?, textRes: String, @StringRes positiveButtonId: Int) : super(context) {
        titleResId?.let { setTitle(it) }
        text = textRes
        positiveButtonText = context.getString(positiveButtonId)
    }

    constructor(context: Context, @StringRes titleResId: Int?, textRes: String, @StringRes positiveButtonId: Int, @StringRes negativeButtonId: Int) : super(context) {
        titleResId?.let { setTitle(it) }
        text = textRes
        positiveButtonText = context.getString(positiveButtonId)
        negativeButtonText = context.getString(negativeButtonId)
    }

    constructor(context: Context, @StringRes titleResId: Int, @StringRes textResId: Int) : super(context) {
        setTitle(titleResId)
        text = context.getString(textResId)
    }

    constructor(context: Context, @StringRes titleResId: Int, text: String) : super(context) {
        setTitle(titleResId)
        this.text = text
    }

    /**
     * Only the body is set here. The title and both buttons keep whatever OkCancelDialog provides.
     */
    constructor(context: Context, text: String) : super(context) {
        this.text = text
    }

    override fun getContentLayoutId(): Int = R.layout.dialog_content_text

    override fun initViews() {
        findViewById<TextView>(R.id.text).setHtmlText(text)
    }
}
