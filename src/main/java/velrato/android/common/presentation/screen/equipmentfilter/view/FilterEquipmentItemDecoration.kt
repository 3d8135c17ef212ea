/*
 * Adds spacing around the cells of a grid list: every item gets it below, first-row items also get
 * it above, and the horizontal insets come from the item's column.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Simple item decoration for the equipment filter.
 */
class FilterEquipmentItemDecoration(
        private val spanCount: Int,
        private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (position < spanCount) { // top edge
            outRect.top = spacing
        }

        outRect.bottom = spacing // item bottom

        // Outer edges get the full spacing and inner sides a fraction of it; with spanCount 3 and
        // spacing 30, column 0 gets left 30 and right 10, column 1 gets 20 and 20, and column 2
        // gets 10 and 30.
        if (column == 0) { // first column
            outRect.left = spacing
            outRect.right = (1f / spanCount.toFloat() * spacing).toInt()
        } else if (column == spanCount - 1) { // last column
            outRect.left = (1f / spanCount.toFloat() * spacing).toInt()
            outRect.right = spacing
        } else { // any other column
            outRect.right = (2f / spanCount.toFloat() * spacing).toInt()
            outRect.left = (2f / spanCount.toFloat() * spacing).toInt()
        }
    }
}
