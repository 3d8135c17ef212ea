package velrato.android.virtuagym.presentation.screen.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem

/** A section header of the explore search results; its "show all" action goes to [listener]. */
class ExploreSearchHeaderItemViewHolder(
    itemView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(itemView) {

    /** The header bound last (set by ExploreSearchHeaderItemDelegateAdapter). */
    lateinit var item: ExploreSearchListHeaderItem

    interface Listener {
        /** "Show all" of a section: the screen opens the full search of that kind. */
        fun onShowAllClicked(type: ExploreSearchListHeaderItem.HeaderType)
    }
}
