package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.view.View

import javax.inject.Inject

class AdjustResizeKeyboardScrollViewHelper @Inject constructor() {
    interface OnKeyboardChangeListener {
        /** The keyboard appeared or changed height (pixels). */
        fun onKeyboardHeightChanged(height: Int)
        fun onKeyboardHidden()
    }

    /**
     * Must be assigned before any insets arrive, because the insets listener reads it without a
     * check.
     */
    lateinit var childOfContent: View

    var onKeyboardChangeListener: OnKeyboardChangeListener? = null
    var keyboardVisible = false
    var lastHeight = 0
}
