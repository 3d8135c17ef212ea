/*
 * Provides a ViewPager in which swiping is off unless pagingEnabled is true. Its height wraps the
 * page at child index currentItem and is not forced to fill the parent.
 */
package velrato.android.common.presentation.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.min

class TabPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var pagingEnabled = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Short-circuiting means that, while disabled, the ViewPager never sees the event and
        // returns false, so children and parents can still handle it.
        return pagingEnabled && super.onInterceptTouchEvent(event)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var height = 0
        val child = getChildAt(currentItem)
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec)
            height = child.measuredHeight
        }

        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var maximumHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // For example, with AT_MOST 500, a 300 px child gives 300 and a 700 px child gives 500.
        // UNSPECIFIED takes the child height, and EXACTLY keeps the spec size. With no child the
        // height is 0.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            if (heightMode == View.MeasureSpec.AT_MOST) {
                maximumHeight = min(height, maximumHeight)
            } else {
                maximumHeight = height
            }
        }
        setMeasuredDimension(measuredWidth, maximumHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(event)
    }

}
