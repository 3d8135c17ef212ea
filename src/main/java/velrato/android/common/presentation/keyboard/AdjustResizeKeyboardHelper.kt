package velrato.android.common.presentation.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import javax.inject.Inject

/**
 * adjustResize does nothing for screens drawn under a translucent status bar; this shrinks the
 * activity's content to the part of the window the soft keyboard leaves visible instead.
 */
class AdjustResizeKeyboardHelper @Inject constructor() {

    fun attach(activity: Activity) {
        val content: View = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) ?: return
        var usedHeight = 0
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            if (visible.bottom != usedHeight) {
                usedHeight = visible.bottom
                content.layoutParams.height = usedHeight
                content.requestLayout()
            }
        }
    }
}
