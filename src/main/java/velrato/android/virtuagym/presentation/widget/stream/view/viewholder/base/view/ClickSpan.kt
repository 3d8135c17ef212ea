package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(val mListener : OnClickListener) : ClickableSpan() {

    interface OnClickListener {
        fun onSpanClick()
    }

    override fun onClick(widget: View) {
        mListener.onSpanClick()
    }

    /**
     * Only the underline is switched off. The rest of the paint is left as the TextView set it, so
     * the link keeps the surrounding text style.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    companion object
}
