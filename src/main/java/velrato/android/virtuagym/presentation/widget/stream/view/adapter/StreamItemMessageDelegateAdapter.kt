/*
 * Shows a message-type stream item as a NoContentView with an icon and a text. onCreateViewHolder
 * inflates the message layout under the parent and wraps it in a plain holder. onBindViewHolder
 * then fills that view from the item. The holder and item must be the types this adapter creates
 * and handles, since both casts fail otherwise.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItemMessage
import velrato.virtuagym.client.android.R

class StreamItemMessageDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_stream_item_message)
        return StreamItemMessageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as StreamItemMessageViewHolder
        val streamItemMessage = item as StreamItemMessage
        val noContentView = viewHolder.itemView.findViewById<NoContentView>(R.id.no_content)
        val icon = streamItemMessage.iconResId
        // A string resource id takes precedence over the raw message, and if both are null the
        // text is empty.
        val message = streamItemMessage.messageStringResId?.let { viewHolder.itemView.context.getString(it) } ?: streamItemMessage.message ?: ""
        noContentView.setContentText(icon, message)
        // Visibility is set to VISIBLE on every bind, so a recycled holder shows the message
        // whatever state it held before.
        viewHolder.itemView.findViewById<NoContentView>(R.id.no_content).visibility = View.VISIBLE
    }

    inner class StreamItemMessageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
