/*
 * Registers the header delegate under key 0 and the user-row delegate under key 1, then hands that
 * map to the multi-view-type base adapter that renders the leaderboard list.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ChallengeLeaderboardAdapter : MultiViewTypeAdapter() {

    companion object

    val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(0, ChallengeLeaderboardHeaderItemDelegateAdapter())
        put(1, ChallengeLeaderboardUserItemDelegateAdapter())
    }

    init {
        // Stable ids stay off, so rows are not tracked by id across data changes.
        setHasStableIds(false)
    }

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }
}
