/*
 * A View.OnTouchListener implementation that can be attached to a view to receive its touch
 * events.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.view.MotionEvent
import android.view.View

class SideBySideSelectMuscleGroupViewFrontTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        throw NullPointerException()
    }
}
