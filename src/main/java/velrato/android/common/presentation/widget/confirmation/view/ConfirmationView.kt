/*
 * Displays a confirmation bar that slides up from the bottom of its parent, can be dragged, and
 * dismisses itself. show starts the bar at the parent's bottom edge, animates it to a rest
 * position and schedules a slide-out after four seconds. A touch cancels that pending slide-out
 * through the shared CompositeSubscription and lets the bar be dragged. On release the bar either
 * returns to rest with a new two-second timer or slides away. Positions come from the parent's
 * measured height, so the view needs a laid-out View parent.
 */
package velrato.android.common.presentation.widget.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.navigationBarHeightPx
import com.belvevia.certificatetransparency.runOnMainThreadAfter
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.widget_confirmation.view.*
import rx.subscriptions.CompositeSubscription

class ConfirmationView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * This stays null until setBottomMargin is called; until then the snackbar_margin_above_fab
     * dimension is used instead.
     */
    private var bottomMargin: Float? = null

    init {
        View.inflate(context, R.layout.widget_confirmation, this)

        confirmation.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // Reset any running animations
                        view.clearAnimation()

                        // Cancels a pending auto-dismiss so the bar doesn't slide away while it is
                        // held.
                        subscriptions.clear()

                        // Keeps the gap between the bar's top and the finger so the bar doesn't
                        // jump to the touch point.
                        dragOffset = view.y - event.rawY
                        touchStartY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Example: with the rest position at 1500, a touch starting at rawY 1600
                        // while y is 1500 gives dragOffset -100. Dragging to rawY 1400 sets y to
                        // 1400 + 150 - 100 = 1450, so upward moves shift the bar by only a quarter
                        // of the finger's travel since the touch began.
                        view.y =
                            if (event.rawY + dragOffset > confirmationPositionOf(this@ConfirmationView)) {
                                // When moving below the confirmation position, just follow the touch
                                event.rawY + dragOffset
                            } else {
                                // When moving above the confirmation position, slow down and follow
                                // the touch only partly
                                (event.rawY + (touchStartY - event.rawY) * 0.75f + dragOffset)
                            }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Released at or above its rest position (a tap included) it snaps back and
                        // stays for two more seconds; released below it slides out of view.
                        if (view.y <= confirmationPositionOf(this@ConfirmationView)) {
                            animateToConfirmationPosition(this@ConfirmationView)

                            // Auto-dismiss after a while
                            subscriptions.add(runOnMainThreadAfter({ animateToParentHeight(this@ConfirmationView) }, 2000))
                        } else {
                            animateToParentHeight(this@ConfirmationView)
                        }
                    }
                }

                // Returning true consumes every event, so the bar receives the whole gesture.
                return true
            }
        })

        resetState()
    }

    /**
     * These are declared after init but only read from touch callbacks, which run once
     * construction has finished.
     */
    private var dragOffset: Float = 0f
    private var touchStartY: Float = 0f
    private val subscriptions = CompositeSubscription()

    companion object {
        fun confirmationPositionOf(confirmationView: ConfirmationView): Float {
            return confirmationView.confirmationPositionY
        }

        fun animateToConfirmationPosition(confirmationView: ConfirmationView) {
            confirmationView.confirmation.clearAnimation()
            confirmationView.confirmation.animate().y(confirmationView.confirmationPositionY).setDuration(500)
        }

        fun animateToParentHeight(confirmationView: ConfirmationView) {
            // Moves the bar's top to the parent's bottom edge, out of view; its alpha and
            // clickability stay unchanged.
            confirmationView.confirmation.animate().y(confirmationView.parentHeight).setDuration(200)
        }

        fun parentHeightOf(confirmationView: ConfirmationView): Float {
            return confirmationView.parentHeight
        }
    }

    private val confirmationPositionY: Float
        get() {
            val confirmationPositionY: Float = bottomMargin ?: context.resources.getDimension(R.dimen.snackbar_margin_above_fab)

            // The rest position is the parent's height minus the bottom margin, the navigationBarHeightPx offset and
            // the view's own height, so its bottom edge sits above that margin.
            return parentHeight - confirmationPositionY - navigationBarHeightPx(context) - confirmation.measuredHeight
        }

    /**
     * This requires the parent to be a View and is 0 before layout.
     */
    private val parentHeight: Float
        get() = (parent as View).measuredHeight.toFloat()

    fun setBottomMargin(dimenResId: Int) {
        this.bottomMargin = context.resources.getDimension(dimenResId)
    }

    /**
     * Hides the bar and stops it taking clicks; show makes it visible and clickable again.
     */
    fun resetState() {
        confirmation.alpha = 0f
        confirmation.isClickable = false
    }

    fun setTitle(description: String) {
        confirmation.text = description
    }

    fun show() {
        subscriptions.clear()
        // Posted so the measured heights used for positioning are read later on the main thread
        // rather than at call time.
        post {
            confirmation.isClickable = true
            confirmation.alpha = 0f
            confirmation.y = parentHeightOf(this@ConfirmationView)
            confirmation.animate()
                    .alpha(1.0f)
                    .y(confirmationPositionOf(this@ConfirmationView))
                    .setDuration(200)
        }

        // This is scheduled outside the post, and a touch or a later show clears it.
        subscriptions.add(runOnMainThreadAfter({ animateToParentHeight(this@ConfirmationView) }, 4000))
    }
}
