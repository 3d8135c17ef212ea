/*
 * Adds spaceHeight below each item except the last one, or below every item when includeLastItem
 * is set.
 */
package velrato.android.common.presentation.widget.recyclerviewdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalSpaceItemDecoration(
    private val spaceHeight: Int,
    private val includeLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter!!.itemCount
        val numberOfItems = if (includeLastItem) itemCount else itemCount - 1
        val itemPosition = parent.getChildAdapterPosition(view)
        // With 5 items and includeLastItem false, positions 0 to 3 get the bottom offset and
        // position 4 gets none.
        if (itemPosition < numberOfItems) {
            outRect.bottom = spaceHeight
        }
    }
}
