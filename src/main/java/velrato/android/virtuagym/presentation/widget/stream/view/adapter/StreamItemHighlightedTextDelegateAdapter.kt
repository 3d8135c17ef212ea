/*
 * Binds a stream update as a card whose content is a single highlighted text view. After the base
 * bind it inflates that view, sets its text from the update's detail text and passes the current
 * item count to the bottom-shadow update.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.virtuagym.client.android.R

class StreamItemHighlightedTextDelegateAdapter(
    val itemCount: () -> Int
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_base)
        return StreamItemHighlightedTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemHighlightedTextViewHolder).bind(item as StreamItem)
    }

    inner class StreamItemHighlightedTextViewHolder(view: View) : StreamItemBaseViewHolder(view) {

        /**
         * Unlike the other two holders, this one leaves the content frame's padding as the base
         * bind set it.
         */
        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)

            // A fresh view is inflated on each bind and placed through setContent before its text
            // view is looked up.
            val highlightedTextView = View.inflate(itemView.context, R.layout.widget_highlighted_text_view, null)
            setContent(highlightedTextView)

            // The text shown is the update's detailText, the same field the detail card uses for
            // its body.
            itemView.findViewById<TextView>(R.id.highlighted_text).text = this.streamItem.socialUpdate.detailText
            updateBottomShadow(itemCount.invoke())
        }
    }
}
