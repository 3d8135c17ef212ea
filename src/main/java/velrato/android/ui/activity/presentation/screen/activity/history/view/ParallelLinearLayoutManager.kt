/*
 * Linear layout manager whose smooth scroll brings the target item to the start edge. It moves at
 * a fixed per-pixel speed and begins 100 ms after the request.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ParallelLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // With no child laid out, there is no reference position for picking a direction.
                if (childCount == 0) {
                    return null
                }

                val firstChildPos = getPosition(getChildAt(0)!!)
                // Direction is -1 when the target lies before the first child, inverted when
                // reverseLayout is set. For example, with the first child at 5 and the target at
                // 2, the result is -1 normally and 1 when reversed.
                val direction = if (targetPosition < firstChildPos != reverseLayout) -1 else 1

                return if (orientation == HORIZONTAL) {
                    PointF(direction.toFloat(), 0.toFloat())
                } else {
                    PointF(0.toFloat(), direction.toFloat())
                }
            }

            // SNAP_TO_START lines the target's start edge up with the list's start edge on both
            // axes.
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel. At 420 dpi this is about 0.18 ms, so 1000 px takes
                // roughly 180 ms.
                return (75f / displayMetrics.densityDpi)
            }
        }
        smoothScroller.targetPosition = position
        // Runs on the RecyclerView's message queue after 100 ms, not during this call.
        recyclerView.postDelayed({
            try {
                startSmoothScroll(smoothScroller)
            } catch (e: IllegalArgumentException) {
                // Ignored: the scroll is skipped
            }
        }, 100)
    }
}
