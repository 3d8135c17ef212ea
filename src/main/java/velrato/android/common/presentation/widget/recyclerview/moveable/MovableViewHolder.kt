package velrato.android.common.presentation.widget.recyclerview.moveable

/**
 * Interface for ViewHolders that can be moved by dragging.
 */
interface MovableViewHolder
{
    /**
     * Called when the user starts dragging the ViewHolder.
     */
    fun onDragStarted()

    /**
     * Called after the user ended dragging the ViewHolder.
     */
    fun onDragFinished()
}
