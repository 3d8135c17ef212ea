/*
 * Builds and binds the clear-recent row of the search list; a tap on its clear text is passed to
 * the listener given at construction.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.virtuagym.client.android.R

class ExploreSearchClearRecentItemDelegateAdapter(private var listener: ExploreSearchClearRecentItemViewHolder.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_explore_search_clear_recent_item)
        // The same listener instance is handed to every holder this adapter creates.
        return ExploreSearchClearRecentItemViewHolder(view, listener)
    }

    /**
     * The item is not read; each bind only attaches the click handler that calls the holder's
     * listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ExploreSearchClearRecentItemViewHolder
        val clearText: BrandAwareTextView = viewHolder.itemView.findViewById(R.id.clear_recent_text)
        clearText.setOnClick { viewHolder.listener.onClearRecentClicked() }
    }
}
