/*
 * Builds the profile list adapter by taking the stream adapter's view-type delegates and
 * registering header and stats delegates alongside them. One RecyclerView can then show the
 * profile header, stats and stream items together.
 */
package velrato.android.virtuagym.presentation.screen.profile.view

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.profile.view.header.view.UserProfileHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.profile.view.stats.view.UserProfileStatsItemDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapter

class UserProfileAdapter() : MultiViewTypeAdapter() {

    val streamAdapter = StreamAdapter()
    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        // SparseArray.put replaces any stream delegate already stored under HEADER (0) or STATS
        // (1).
        var delegates = streamAdapter.delegates

        delegates.put(UserProfileAdapterViewType.HEADER, UserProfileHeaderItemDelegateAdapter())
        delegates.put(UserProfileAdapterViewType.STATS, UserProfileStatsItemDelegateAdapter())
        return delegates
    }
}
