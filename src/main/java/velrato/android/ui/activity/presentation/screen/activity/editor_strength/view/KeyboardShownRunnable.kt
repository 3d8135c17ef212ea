/*
 * Passes the height captured when it was posted to the helper's listener, if one is set; this is
 * the usable content height, not the keyboard's.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

class KeyboardShownRunnable(private val helper: AdjustResizeKeyboardScrollViewHelper, private val newHeight: Int) : Runnable {
    override fun run() {
        helper.onKeyboardChangeListener?.onKeyboardHeightChanged(newHeight)
    }
}
