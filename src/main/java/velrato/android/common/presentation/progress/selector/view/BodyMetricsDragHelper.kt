/*
 * Turns ItemTouchHelper gestures into BodyMetricsAdapter.moveItem calls, allowing vertical drags
 * only and no swipes. Long-press dragging is off, so a drag starts only when code calls startDrag,
 * as the item delegate does from the drag icon.
 */
package velrato.android.common.presentation.progress.selector.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class BodyMetricsDragHelper(val listener: Listener) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // When the listener returns false, the rows stay unmoved.
        return listener.moveItem(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    interface Listener {
        fun moveItem(oldPosition: Int, newPosition: Int): Boolean
    }
}
