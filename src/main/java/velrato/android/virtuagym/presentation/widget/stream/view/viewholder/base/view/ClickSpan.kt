/*
 * Provides a clickable span without underline that forwards clicks to a listener. A helper
 * attaches it, together with a colour span, to one run of a TextView's text. The helper also sets
 * LinkMovementMethod, which lets the TextView pass touches to the span.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(val mListener : OnClickListener) : ClickableSpan() {

    interface OnClickListener {
        fun onSpanClick()
    }

    override fun onClick(widget: View) {
        mListener.onSpanClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so the paint keeps the text's own colour; the helper adds colour
        // with a separate span.
        ds.isUnderlineText = false
    }

    companion object {
        /**
         * Makes [clickableText] clickable in [textView] with [color]: where the shown text contains it, that part is
         * highlighted; otherwise the text is replaced by [clickableText] as a whole.
         */
        fun setTextWithClickSpan(textView: android.widget.TextView, clickableText: String, onClick: () -> Unit, color: Int) {
            val text = textView.text.toString().let { if (it.contains(clickableText)) it else clickableText }
            // Only the first occurrence is spanned. When the text lacked clickableText it was
            // replaced by it, so start is 0 and the whole text is clickable.
            val start = text.indexOf(clickableText)
            val spannable = SpannableString(text)
            spannable.setSpan(ClickSpan(object : OnClickListener { override fun onSpanClick() = onClick() }), start, start + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(color), start, start + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
