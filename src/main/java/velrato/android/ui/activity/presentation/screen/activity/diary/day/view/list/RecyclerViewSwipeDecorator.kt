/*
 * Holds the state for drawing behind a swiped RecyclerView row: icon and label resource ids and
 * background colors for each side, plus the canvas, list, row holder, horizontal offset and action
 * state from one swipe draw call. The full constructor stores these and converts a 16dp default
 * margin to pixels for the list's display. The Builder creates one decorator from the same
 * arguments as soon as it is constructed.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.graphics.Canvas
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSwipeDecorator() {
    private var leftActionIconDrawableId = 0
    private var rightActionIconDrawableId = 0
    private var leftLabelColorId = 0
    private var rightLabelColorId = 0

    /**
     * Null means no background color for that side.
     */
    private var leftBackgroundColor: Int? = null
    private var rightBackgroundColor: Int? = null

    /**
     * Set only by the full constructor; reading them on an instance made with the no-argument
     * constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var canvas: Canvas
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewHolder: RecyclerView.ViewHolder
    private var dX = 0f

    private var actionState = 0

    /**
     * Example: at density 2.0 the 16dp margin is 32px; at 1.33 it is 21.28, which toInt truncates
     * to 21.
     */
    private var defaultMarginPx = 0

    constructor(
        canvas: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) : this() {
        this.canvas = canvas
        this.recyclerView = recyclerView
        this.viewHolder = viewHolder
        this.dX = dX
        this.actionState = actionState
        // 16dp converted to pixels.
        defaultMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            recyclerView.context.resources.displayMetrics
        ).toInt()
    }

    class Builder(
        canvas: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        /**
         * Built at once from the Builder's constructor arguments.
         */
        private val decorator: RecyclerViewSwipeDecorator =
            RecyclerViewSwipeDecorator(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
