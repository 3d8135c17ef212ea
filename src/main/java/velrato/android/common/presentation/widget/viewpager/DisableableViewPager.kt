/*
 * Gates the pager's touch handling on one flag: while it is false, both touch callbacks return
 * false without reaching ViewPager, so no swipe starts.
 */
package velrato.android.common.presentation.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off; pages can then only be changed in code.
 */
open class DisableableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var pagingAllowed: Boolean = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingAllowed = enabled
    }

    fun isPagingEnabled(): Boolean = pagingAllowed

    /**
     * The && short-circuits, so with paging off the base class never sees the event and cannot
     * begin a drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        pagingAllowed && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        pagingAllowed && super.onTouchEvent(event)
}
