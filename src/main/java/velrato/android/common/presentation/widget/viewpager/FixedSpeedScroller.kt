package velrato.android.common.presentation.widget.viewpager

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A Scroller that always takes the given duration (ms), whatever distance it scrolls; set on a
 * ViewPager to make page changes a fixed speed.
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator, private val fixedDuration: Int) : Scroller(context, interpolator) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }
}
