/*
 * Lets the user pick one of several text options by dragging a sliding element along them or by
 * tapping an option. ViewDragHelper moves the element between the first and last option. On
 * release, the element snaps to an option chosen by swipe speed or by its centre, while a tap
 * picks the option under both the down and the up. Each choice restyles every option, slides the
 * element with computeScroll driving the animation, and reports the index to the Listener.
 */
package velrato.android.common.presentation.widget.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.widget_slider.view.*
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SliderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Option text views in display order; their indices are the ones passed to selectOption and to
     * the Listener.
     */
    private val optionViews: MutableList<TextView> = mutableListOf()

    private val dragHelper: ViewDragHelper
    /**
     * Copy of a down event outside the sliding element, kept until the matching up or cancel so a
     * tap on an option can be detected.
     */
    private var downEvent: MotionEvent? = null

    /**
     * Set while dragging when settleCapturedViewAt reports no further settling; while it is true,
     * the layout listener keeps restoring the element's previous bounds.
     */
    private var pendingSettle = false

    /**
     * Right-most left edge the element may be dragged to; null until it is first computed.
     */
    private var maxPosition: Int? = null

    private var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_slider, this, true)
        dragHelper = ViewDragHelper.create(sliding_container,
                object : ViewDragHelper.Callback() {

                    private var downTime: Long = 0
                    private var downX: Float = 0f

                    override fun clampViewPositionHorizontal(child: View, left: Int, dX: Int): Int {

                        if (maxPosition == null) {
                            // Cached lazily as the x of the last option, because positions are
                            // known only after layout; setOptions resets it so new options
                            // recompute it.
                            maxPosition = optionViews.last().x.toInt()
                        }

                        // Needs at least one option, since last() throws on an empty list.
                        // Example: with maxPosition 600, left -20 gives 0 and left 700 gives 600.
                        return Math.max(0, Math.min(left, maxPosition!!))
                    }

                    override fun onViewDragStateChanged(state: Int) {

                        when (state) {

                            ViewDragHelper.STATE_DRAGGING -> listener?.onDragStarted()

                            ViewDragHelper.STATE_IDLE -> listener?.onDragEnded()
                        }
                    }

                    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                        // Down time and position are recorded for any child touched, but only
                        // sliding_element is captured.
                        downTime = System.currentTimeMillis()
                        downX = child.x
                        return child == sliding_element
                    }

                    override fun onViewReleased(releasedChild: View, xVel: Float, yVel: Float) {

                        // Pixels per millisecond between capture and release.
                        val swipeSpeed = (releasedChild.x - downX) / (System.currentTimeMillis() - downTime)

                        // Above 0.6 px/ms the element moves on in the swipe direction. With
                        // options at 0, 200 and 400 and a release at 250, a fast left swipe picks
                        // index 1, a fast right swipe index 2, and a slow one the option under the
                        // centre.
                        val nearest = if (abs(swipeSpeed) > 0.6f) {

                            if (swipeSpeed < 0) {
                                optionViews.indexOfLast { view ->

                                    view.x <= releasedChild.x
                                }
                            } else {
                                optionViews.indexOfFirst { view ->

                                    view.x >= releasedChild.x
                                }
                            }
                        } else {
                            optionViews.getNearestOptionIndex(releasedChild)
                        }

                        selectOptionAt(nearest)
                        listener?.onOptionSelected(nearest)
                    }
                })

        // A layout pass would put the dragged element back at its laid-out position. During a
        // drag, a settle or a pending settle, or when idle after moving right of 0, the previous
        // bounds are written back.
        sliding_element.addOnLayoutChangeListener { v: View, _l: Int, _t: Int, _r: Int, _b: Int,
                                                    priorLeft: Int,
                                                    _priorTop: Int,
                                                    _priorRight: Int,
                                                    _priorBottom: Int ->

            val dragState = dragHelper.viewDragState
            val scrollAfterLayout: Boolean =
                    dragState == ViewDragHelper.STATE_IDLE && priorLeft > 0

            if (pendingSettle
                    || scrollAfterLayout
                    || dragState == ViewDragHelper.STATE_DRAGGING
                    || dragState == ViewDragHelper.STATE_SETTLING) {
                v.top = _priorTop
                v.bottom = _priorBottom
                v.left = priorLeft
                v.right = _priorRight
            }
        }
    }

    private fun setOptionAsSelected(textView: TextView) {
        textView.setTextAppearance(context, R.style.TextBody2_SemiBold)
    }

    /**
     * The base appearance plus the tertiary colour replaces any selected style.
     */
    private fun setOptionAsUnselected(textView: TextView) {
        textView.setTextAppearance(context, R.style.TextBody2)
        textView.setTextColor(ContextCompat.getColor(context, R.color.fg_text_tertiary))
    }

    override fun computeScroll() {
        // Called on each frame while the helper settles, and keeps requesting frames until
        // continueSettling reports that the view has arrived.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Does the point (optionX, optionY) lie within the bounds of the view?
     */
    private fun isPointInView(view: View?, optionX: Float, optionY: Float): Boolean {
        return view != null
                && optionX >= view.left && optionX <= view.right
                && optionY >= view.top && optionY <= view.bottom
    }

    fun setOptions(optionResIds: List<Int>, nowSelectedIndex: Int) {

        // Clamped to 0..size for the deferred slide, while the styling below uses the raw index.
        // With -2, no option is styled as selected at first, but the slide to index 0 restyles all
        // options once laid out.
        val selectedIndex = max(0, min(nowSelectedIndex, optionResIds.size))

        // With weightSum equal to the option count, a child of weight 1 in the container spans one
        // option's share.
        sliding_container.weightSum = optionResIds.size.toFloat()

        optionViews.clear()
        // Reset so clampViewPositionHorizontal recomputes the limit from the new options.
        maxPosition = null

        options_container.removeAllViews()
        optionResIds.forEachIndexed { index, optionResource ->
            val textView = LayoutInflater.from(options_container.context)
                    .inflate(R.layout.widget_slider_text_view, options_container, false) as TextView
            textView.text = resources.getString(optionResource)
            if (index == nowSelectedIndex) {
                setOptionAsSelected(textView)
            } else {
                setOptionAsUnselected(textView)
            }

            if (index == selectedIndex) {
                // Selection waits for this option's first layout, since its x is the slide target,
                // and the listener removes itself so it runs once.
                textView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        selectOptionAt(selectedIndex)
                        textView.removeOnLayoutChangeListener(this)
                    }
                })
            }

            options_container.addView(textView)
            optionViews.add(textView)
        }
    }

    fun selectOption(index: Int) {

        // The index must be within optionViews, or this lookup throws.
        val selectedOption = optionViews[index]

        for (option in optionViews) {
            if (option == selectedOption) {
                setOptionAsSelected(option)
            } else {
                setOptionAsUnselected(option)
            }
        }

        val finalLeft = selectedOption.x.toInt()

        // Inside onViewReleased the helper still reports DRAGGING, so the released element is
        // settled there. Taps and setOptions slide the element instead.
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {

            pendingSettle = !dragHelper.settleCapturedViewAt(finalLeft, 0)
        } else {
            dragHelper.smoothSlideViewTo(sliding_element, finalLeft, 0)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        // The helper still sees every event so it can track the gesture, but returning true sends
        // all touches to onTouchEvent instead of the children.
        dragHelper.shouldInterceptTouchEvent(event)

        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        dragHelper.processTouchEvent(event)

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {

                // Downs on the sliding element are left to dragging; any other down may start a
                // tap.
                if (!isPointInView(sliding_element, event.x, event.y)) {
                    downEvent = MotionEvent.obtain(event)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                // Only an up completes a tap; a cancel just drops the saved down.
                downEvent?.takeIf { event.action == MotionEvent.ACTION_UP }?.let { mediaEvent ->

                    optionViews.forEachIndexed { index, textView ->

                        val downInside = isPointInView(textView, mediaEvent.x, mediaEvent.y)
                        val upInside = isPointInView(textView, event.x, event.y)

                        // The tap counts for an option only if both the down and the up fall
                        // inside it.
                        if (downInside && upInside) {
                            selectOption(index)
                            listener?.onOptionSelected(index)
                        }
                    }
                }

                downEvent = null
            }
        }

        return true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun selectOptionAt(index: Int) {
        selectOption(index)
    }

    interface Listener {

        fun onDragStarted()

        fun onDragEnded()

        fun onOptionSelected(selectedIndex: Int)
    }

    companion object {

        @JvmStatic
        private fun List<TextView>.getNearestOptionIndex(releasedChild: View): Int {

            // Uses the element's centre. Width 200 at x 250 gives 350, so with options at 0, 200
            // and 400 it picks index 1, the last option starting at or before the centre.
            val offsetCenterX = releasedChild.x + releasedChild.width / 2f

            return indexOfLast { view -> view.x <= offsetCenterX }
        }
    }
}
