/*
 * Binds section header rows: sets the title, shows the subtitle only when present, and shows a
 * show-all action that reports the header's type to the listener.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.virtuagym.client.android.R

class ExploreSearchHeaderItemDelegateAdapter(
    private val listener: ExploreSearchHeaderItemViewHolder.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_explore_search_header_item)
        return ExploreSearchHeaderItemViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ExploreSearchHeaderItemViewHolder
        val headerItem = item as ExploreSearchListHeaderItem
        // The item is stored on the holder so the show-all click reads holder.item.type when
        // tapped, giving the type of the item last bound to this recycled holder.
        viewHolder.item = headerItem
        // Only headers with shouldShowAll get the action; otherwise it is hidden, so a recycled
        // holder does not keep an action visible from an earlier header.
        if (headerItem.shouldShowAll) {
            val topActionText: BrandAwareTextView = viewHolder.itemView.findViewById(R.id.top_action_text)
            topActionText.setOnClickListener { viewHolder.listener.onShowAllClicked(viewHolder.item.type) }
            topActionText.visible()
        } else {
            val topActionText: BrandAwareTextView = viewHolder.itemView.findViewById(R.id.top_action_text)
            topActionText.gone()
        }
        viewHolder.itemView.findViewById<TextView>(R.id.title).text = viewHolder.item.title
        val subtitle = viewHolder.item.subtitle
        val subtitleView = viewHolder.itemView.findViewById<TextView>(R.id.subtitle)
        // Null and empty subtitles are treated alike and hide the view; any other text is shown.
        if (!subtitle.isNullOrEmpty()) {
            subtitleView.text = subtitle
            subtitleView.visible()
        } else {
            subtitleView.gone()
        }
    }
}
