/*
 * Sets the vertical padding of each diary row from the view type the adapter reports at that
 * position. Day headers get top spacing, and month dividers get top and bottom spacing. Calendar
 * end rows get none. Any other row gets full top spacing only right under a day header, otherwise
 * a two pixel gap.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.coaching.R
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryAdapter

class DiaryVerticalSpaceItemDecoration(
    val context: Context,
    val adapter: DiaryAdapter,
    val firstDayHasTopSpacing: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * A true flag always gives top spacing; a false flag denies it to positions 0 and 1, so with
     * the flag false, position 1 returns false while position 2 returns true.
     */
    fun hasTopSpacing(position: Int): Boolean {
        return firstDayHasTopSpacing || (position > 1 && !firstDayHasTopSpacing)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Read on every call; getDimension yields pixels as a float, which toInt truncates.
        val spacing = context.resources.getDimension(R.dimen.content_spacing).toInt()
        // Returns NO_POSITION (-1) for a view being removed; such a view gets no offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val viewType = adapter.getItemViewType(position)

        // View types as registered in DiaryAdapter: 3 day header, 2 month divider, 11 calendar end
        if (viewType == 3) {
            if (hasTopSpacing(position)) {
                outRect.top = spacing
            }
        } else if (viewType == 2) {
            if (hasTopSpacing(position)) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else if (viewType == 11) {
            // Do nothing
        } else {
            // Example: a row at position 4 whose item at position 3 is a day header gets full
            // spacing; a row at 5 following the row at 4 gets only the two pixel top gap.
            if (position > 0 && adapter.getItem(position - 1).viewType == 3 && hasTopSpacing(position)) {
                outRect.top = spacing
            } else {
                outRect.top = 2
            }
            outRect.bottom = spacing
        }
    }
}
