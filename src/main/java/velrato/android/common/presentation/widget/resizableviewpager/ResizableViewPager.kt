package velrato.android.common.presentation.widget.resizableviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that takes the height of its highest page.
 */
class ResizableViewPager : ViewPager {
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * Takes the height of its tallest page rather than the parent's height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxHeight = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // Measure all pages based on the same parent width.
            view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val height = view.measuredHeight
            if (height > maxHeight) {
                maxHeight = height
            }
        }

        // A height of 0 falls back to the spec from the parent, for example when there are no
        // pages.
        val heightSpecToUse = if (maxHeight != 0) {
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
        } else {
            // No page has a measured height.
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightSpecToUse)
    }
}
