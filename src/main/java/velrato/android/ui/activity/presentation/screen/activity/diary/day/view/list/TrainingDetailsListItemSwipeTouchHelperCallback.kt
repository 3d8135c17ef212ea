/*
 * ItemTouchHelper calls these hooks while a row is dragged sideways. getSwipeDirs allows the left
 * swipe per row, getSwipeThreshold decides when it counts, onChildDraw paints behind the moving
 * row, and onSwiped hands the adapter position to the listener.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder

/**
 * Swipe to the left removes a row of the training details: only swipeable rows in default mode
 * move, a swipe of swipeWidthPx is enough, and a red background shows behind the row.
 */
class TrainingDetailsListItemSwipeTouchHelperCallback(
    context: Context,
    private val swipeWidthPx: Int,
    private val listener: Listener
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val backgroundPaint = Paint().apply { color = ContextCompat.getColor(context, android.R.color.holo_red_light) }

    /**
     * Rows that are not a SwipeableViewHolder, are not swipeable or are not in default mode return
     * 0 and cannot be swiped.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is SwipeableViewHolder && viewHolder.isSwipeable() && viewHolder.isDefaultMode()) ItemTouchHelper.LEFT else 0

    /**
     * The threshold is a fraction of the row width: swipeWidthPx 200 on an 800 px row gives 0.25;
     * a row with width 0 falls back to 0.5.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float =
        if (viewHolder.itemView.width > 0) swipeWidthPx.toFloat() / viewHolder.itemView.width else 0.5f

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = listener.onSwipe(viewHolder.adapterPosition)

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        // dX is negative when moving left, so the rectangle spans from the shifted edge to the
        // row's right edge: dX -150 on a row ending at 1080 fills 930 to 1080.
        if (dX < 0) canvas.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), backgroundPaint)
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    interface Listener {
        fun onSwipe(i: Int)
    }
}
