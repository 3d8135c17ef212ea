package velrato.android.common.presentation.widget.recyclerview.moveable

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets rows be reordered by long-press dragging and forwards each step to the listener.
 */
open class MovableItemTouchHelperCallback(private val listener: Listener) :
    ItemTouchHelper.Callback() {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // NOOP: Swiping is not supported.
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        // Swiping is not supported.
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only the viewHolder implementing MovableViewHolder can be moved.
        return if (viewHolder is MovableViewHolder) {
            // A grid can move items sideways as well, while other layouts only allow vertical
            // moves.
            val layoutManager = recyclerView.layoutManager
            val dragFlags = if (layoutManager is GridLayoutManager) {
                // Items can be moved along the horizontal and vertical axis.
                ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
            } else {
                // Items can only be moved along the vertical axis.
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            // Zero swipe flags, so rows never react to a swipe.
            makeMovementFlags(dragFlags, 0)
        } else {
            // Zero disables any drag for holders that do not implement MovableViewHolder.
            0
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Fires on every swap while dragging, not just once on drop, so the listener must move the
        // item in the adapter each time.
        listener.onItemMoved(source.adapterPosition, target.adapterPosition)

        // Returning true reports that the move has been applied, so further swaps are computed
        // from the new positions.
        return true
    }

    /**
     * Also called with a null holder when the state goes back to idle; that case is filtered out
     * by the type check.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When the user starts dragging, inform the ViewHolder and the listener.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is MovableViewHolder) {
            viewHolder.onDragStarted()
            listener.onDragStarted(viewHolder)
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // When the user stops dragging (also when the drag was canceled), inform the listener
        // and the ViewHolder.
        super.clearView(recyclerView, viewHolder)

        if (viewHolder is MovableViewHolder) {
            // The listener is told before the holder, the reverse of the start order.
            listener.onDragFinished()
            viewHolder.onDragFinished()
        }
    }

    /**
     * Interface to inform about sort actions via dragging.
     */
    interface Listener {

        /**
         * Called every time the order of two items changes during dragging.
         *
         * @param fromPosition The item's old adapter position.
         * @param toPosition   The item's new adapter position.
         */
        fun onItemMoved(fromPosition: Int, toPosition: Int) = onDragPositionChanged(fromPosition, toPosition)

        /** Same event as onItemMoved, under the name some listeners implement. */
        fun onDragPositionChanged(fromPosition: Int, toPosition: Int) {}

        /**
         * Called when the dragging of the item starts.
         *
         * @param viewHolder The ViewHolder that is being dragged.
         */
        fun onDragStarted(viewHolder: RecyclerView.ViewHolder?) {}

        /**
         * Called when the dragging was stopped or finished.
         */
        fun onDragFinished() {}
    }
}
