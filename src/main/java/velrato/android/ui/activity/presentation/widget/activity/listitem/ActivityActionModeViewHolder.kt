package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.RecyclerView

interface ActivityActionModeViewHolder {

    fun onActionModeEntered() = showActionMode()
    fun onActionModeExited() = hideActionMode()

    /** Rows show and hide their action mode controls (checkbox, drag handle) here. */
    fun showActionMode() = updateActionModeLayout()
    fun hideActionMode() = updateActionModeLayout()
    fun updateActionModeLayout() {}

    /**
     * Lets a view holder ask for a drag to start; the holder may be null.
     */
    interface OnDragListener {
        fun startDrag(holder: RecyclerView.ViewHolder?)
    }
}
