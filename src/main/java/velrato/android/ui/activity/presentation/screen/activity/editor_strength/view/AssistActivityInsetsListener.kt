/*
 * Reads the keyboard (IME) insets each time they are applied to the helper's content child, and
 * writes the visibility and the resulting content height onto the helper. It then sets that height
 * on the child's layout params. The listener callback runs later, through a runnable posted to the
 * same view. `assistActivity` must have set `childOfContent` before any insets arrive, because
 * every branch reads it.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Resizes the content view to the space left above the keyboard and notifies the helper's listener
 * once the keyboard is shown or hidden.
 */
class AssistActivityInsetsListener(private val helper: AdjustResizeKeyboardScrollViewHelper) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        helper.keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (helper.keyboardVisible) {
            val contentContainer = helper.childOfContent.rootView
            // Usable space is the root view's height minus the keyboard's bottom inset; for
            // example, a 2000 px root with an 800 px keyboard leaves 1200.
            val usableHeight: Int = contentContainer.height - keyboardHeight
            helper.childOfContent.layoutParams.height = usableHeight
            helper.lastHeight = usableHeight
            helper.childOfContent.post(KeyboardShownRunnable(helper, usableHeight))
        } else {
            val displayMetrics = helper.childOfContent.resources.displayMetrics
            // When the keyboard is hidden, the display's full pixel height is used rather than the
            // root view's height.
            val fullHeight = displayMetrics.heightPixels
            helper.childOfContent.layoutParams.height = fullHeight
            helper.lastHeight = fullHeight
            helper.childOfContent.post(KeyboardHiddenRunnable(helper))
        }
        // Insets are returned unchanged, so child views still receive them.
        return insets
    }
}
