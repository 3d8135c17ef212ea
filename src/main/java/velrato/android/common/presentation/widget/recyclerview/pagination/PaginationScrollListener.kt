package velrato.android.common.presentation.widget.recyclerview.pagination

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class PaginationScrollListener(private val handler: RecyclerViewPaginationHandler) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        handler.visibleItemCount = handler.recyclerView.childCount
        handler.totalItemCount = handler.layoutManager.itemCount
        handler.firstVisibleItem = handler.layoutManager.findFirstVisibleItemPosition()

        // If we are still loading the next page we check if we are done yet.
        if (handler.loading) {
            // Loading counts as finished once the item count has grown past the last seen total.
            if (handler.totalItemCount > handler.previousTotal) {
                // We are done loading, update our data.
                handler.loading = false
                handler.previousTotal = handler.totalItemCount
                handler.page++
            }

            // Jump to a pending position if we can.
            if (handler.pendingPosition != 0) {
                // For example, pendingPosition 50 with 10 visible children gives 40, which is
                // compared with the first visible index plus the threshold.
                val remainingItemsBeforePosition = handler.pendingPosition - handler.visibleItemCount
                if (remainingItemsBeforePosition <= handler.firstVisibleItem + handler.visibleThreshold) {
                    handler.previousTotal = handler.totalItemCount

                    // Get the page we have to load to see the pending position.
                    // Page count starts with 1, so the first page has to be added.
                    handler.page = (handler.pendingPosition.toFloat() / handler.visibleItemCount.toFloat()).roundToInt() + 1
                    handler.pendingPosition = 0

                    handler.pageListener?.onNextPage(handler.page)
                    handler.loading = true
                }
            }
        }

        // After we done the adjustments based on the results of a previous load event we continue
        // with our regular tasks.
        if (!handler.loading
            && handler.totalItemCount - handler.visibleItemCount <= handler.firstVisibleItem + handler.visibleThreshold
            && handler.totalItemCount >= handler.visibleThreshold /* for initial pages */) {
            // End has been reached. Time for another page.
            handler.pageListener?.onNextPage(handler.page)
            handler.loading = true
        }
    }
}
