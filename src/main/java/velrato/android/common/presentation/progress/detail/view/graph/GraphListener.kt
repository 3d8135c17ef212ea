package velrato.android.common.presentation.progress.detail.view.graph

import android.view.MotionEvent

/**
 * Touch events of the progress line graph. The graph reports taps, scaling and translation; the
 * short forms default to the gesture-level callbacks the list item implements.
 */
interface GraphListener {
    fun onChartTapped(event: MotionEvent?) {}
    fun onGestureEnded() {}
    fun onGestureCancelled() {}

    fun onSingleTapped(event: MotionEvent?) = onChartTapped(event)
    fun onScaled() = onGestureCancelled()
    fun onTranslated() = onGestureEnded()
}
