/*
 * Renders group detail lists with the StreamAdapter's view-type delegates plus a group header
 * delegate, so header and stream rows share one adapter.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamAdapter

class GroupDetailAdapter : MultiViewTypeAdapter() {

    val streamAdapter = StreamAdapter()

    override fun getViewTypeDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        // Add headerView to streamAdapter and return
        return streamAdapter.delegates.apply {
            // SparseArray.put replaces any delegate already stored at key 0; that key must stay
            // equal to GroupHeaderItem's viewType.
            put(
                    0,
                    GroupDetailHeaderItemDelegateAdapter()
            )
        }
    }

}
