/*
 * Sets the spacing around challenge cells in a two-column grid that may start with a header row.
 * It decides which edge gets the full keyline1 inset from the cell's position, from whether the
 * list starts with a header, from the parity of the adapter's joined count and from the joined
 * state of the cell. Headers get no offsets.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.R
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeGridAdapter.ChallengeViewType
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem

/**
 * ItemDecoration that can handle two columns and a header row.
 */
class ChallengeOverviewItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter as ChallengeGridAdapter
        val isChallengeItem = adapter.getItemViewType(position) == ChallengeViewType.instance
        // The list counts as starting with a header whenever position 0 is not a challenge cell.
        val isFirstPositionHeader = adapter.getItemViewType(0) != ChallengeViewType.instance

        if (isChallengeItem) {
            val item = adapter.getItem(position) as ChallengeItem
            val keyline1 = view.resources.getDimensionPixelSize(R.dimen.keyline1)
            val challengeCountEven = adapter.visibleChallengeCount % 2 == 0
            // With a header and an odd joined count, isVisible is false, so odd positions get the
            // wide left inset and joined cells are not swapped. With count 2, position 2 gets the
            // wide left inset unless it is joined, which flips it.
            val isVisible =  if(isFirstPositionHeader) challengeCountEven else true

            var paddingLeft = if (isVisible) position % 2 == 0 else position % 2 == 1
            if (item.challenge.joined && isVisible) {
                paddingLeft = !paddingLeft
            }

            if (paddingLeft) {
                outRect.left = keyline1
                outRect.right = keyline1 / 2
            } else {
                outRect.left = keyline1 / 2
                outRect.right = keyline1
            }

            outRect.bottom = keyline1

            // Without a header, the first two positions form the top row and get a keyline1 top
            // inset.
            val titleSectionOccupiesRow = position < 2 && !isFirstPositionHeader
            if (titleSectionOccupiesRow) {
                outRect.top = keyline1
            }
        }
    }
}
