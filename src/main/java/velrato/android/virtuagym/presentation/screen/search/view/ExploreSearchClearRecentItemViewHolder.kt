/*
 * Holds the clear-recent row view and the listener that its delegate adapter calls when clear is
 * tapped.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExploreSearchClearRecentItemViewHolder(
    itemView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onClearRecentClicked()
    }
}
