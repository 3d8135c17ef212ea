package velrato.android.common.presentation.widget.recyclerview.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the paging state that PaginationScrollListener reads and updates while scrolling.
 */
class RecyclerViewPaginationHandler(
    val recyclerView: RecyclerView,
    val layoutManager: LinearLayoutManager,
    val visibleThreshold: Int
) {
    var pageListener: NextPageListener? = null

    /** The same listener as pageListener; some callers use this name. */
    var nextPageListener: NextPageListener?
        get() = pageListener
        set(value) { pageListener = value }

    var visibleItemCount = 0
    var totalItemCount = 0
    var firstVisibleItem = 0
    /**
     * Pages count from 1.
     */
    var page = 1
    var previousTotal = 0
    /**
     * Starts as true, so no page is requested until the first data arrives.
     */
    var loading = true
    /**
     * A value of 0 means no jump is pending.
     */
    var pendingPosition = 0

    /**
     * pendingPosition is kept so that a requested jump survives a reset.
     */
    fun reset() {
        visibleItemCount = 0
        totalItemCount = 0
        firstVisibleItem = 0
        page = 1
        previousTotal = 0
        loading = true
    }

    /** Starts paging: scrolling near the end of the list asks pageListener for the next page. */
    fun handlePagination() {
        recyclerView.addOnScrollListener(PaginationScrollListener(this))
    }

    interface NextPageListener {
        fun onNextPage(page: Int)
    }
}
