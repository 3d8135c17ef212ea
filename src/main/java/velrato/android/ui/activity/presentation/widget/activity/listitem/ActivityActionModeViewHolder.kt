package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.RecyclerView

interface ActivityActionModeViewHolder {

    fun onActionModeEntered()
    fun onActionModeExited()

    /**
     * Lets a view holder ask for a drag to start; the holder may be null.
     */
    interface OnDragListener {
        fun onDrag(holder: RecyclerView.ViewHolder?)
    }
}
