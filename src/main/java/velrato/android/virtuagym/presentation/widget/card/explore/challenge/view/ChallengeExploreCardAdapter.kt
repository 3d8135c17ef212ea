/*
 * Grid adapter whose base class looks up delegates by view type through getViewTypeDelegates. This
 * adapter registers one challenge delegate under type 2 and turns on stable IDs.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.challenge.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeItemDelegateAdapter

class ChallengeExploreCardAdapter : MultiViewTypeAdapter() {

    private val viewTypeDelegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    /**
     * Returns the same SparseArray that init fills.
     */
    override fun getViewTypeDelegates() = viewTypeDelegateAdapters

    init {
        viewTypeDelegateAdapters.put(VIEW_TYPE_CHALLENGE, ChallengeItemDelegateAdapter(0.425f))
        // RecyclerView rejects this call once observers are registered, so it stays in init.
        setHasStableIds(true)
    }

    companion object {
        private const val VIEW_TYPE_CHALLENGE = 2
    }
}
