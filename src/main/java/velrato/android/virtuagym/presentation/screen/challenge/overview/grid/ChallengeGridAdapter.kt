/*
 * Shows a mixed list of sub-headers (view type 1) and challenge cells (view type 2) by handing
 * each type to its own delegate, and counts the joined challenges on every setItems call so the
 * grid decoration can place columns.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.util.SparseArray
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem

class ChallengeGridAdapter : MultiViewTypeAdapter() {
    object ChallengeViewType {
        /**
         * ChallengeOverviewItemDecoration compares view types against this value to tell challenge
         * cells from headers.
         */
        const val instance = 2
    }

    /**
     * The number of joined challenges, used for positioning the items in the grid
     */
    var visibleChallengeCount = 0

    init {
        // Needs every ListItem to give a distinct stableId; sub-headers count down from
        // Long.MAX_VALUE.
        setHasStableIds(true)
    }

    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(1, ChallengeSubHeaderItemDelegateAdapter())
        put(ChallengeViewType.instance, ChallengeItemDelegateAdapter())
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }

    override fun setItems(items: List<ListItem>) {
        super.setItems(items)

        // Only ChallengeItem entries whose challenge is joined count, so headers and unjoined
        // challenges leave the count unchanged.
        val joinedChallenges = items.filterIsInstance(ChallengeItem::class.java).filter { it.challenge.joined }
        visibleChallengeCount = joinedChallenges.size
    }
}
