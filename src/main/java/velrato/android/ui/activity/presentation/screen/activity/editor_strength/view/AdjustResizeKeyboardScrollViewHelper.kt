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

    var listener: OnKeyboardChangeListener?
        get() = onKeyboardChangeListener
        set(value) {
            onKeyboardChangeListener = value
        }

    val isKeyboardVisible: Boolean
        get() = keyboardVisible

    /** Top of the keyboard: the height left to the content above it. */
    val keyboardTop: Int
        get() = lastHeight

    /** Resizes the activity's content above the keyboard and reports keyboard changes. */
    fun assistActivity(activity: android.app.Activity) {
        childOfContent = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(childOfContent, AssistActivityInsetsListener(this))
    }
}
