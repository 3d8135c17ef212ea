/*
 * Tells the helper's listener, if one is set, that the keyboard is hidden.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

class KeyboardHiddenRunnable(private val helper: AdjustResizeKeyboardScrollViewHelper) : Runnable {
    override fun run() {
        helper.onKeyboardChangeListener?.onKeyboardHidden()
    }
}
