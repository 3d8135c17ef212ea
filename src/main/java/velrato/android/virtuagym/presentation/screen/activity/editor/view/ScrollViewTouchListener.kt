/*
 * Consumes every touch on the scroll view while a set input has focus, and lets touches through
 * otherwise.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.view.MotionEvent
import android.view.View

internal class ScrollViewTouchListener(private val activity: ActivityEditorActivity) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return activity.isSetInputFocused
    }
}
