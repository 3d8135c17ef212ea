/*
 * Binds connection items into RecyclerView rows showing an icon, a name and a status text, and
 * passes taps back to the Listener given at construction.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.devices.list

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_active_connection_item.view.*

class ActiveConnectionsAdapter(private val listener: Listener) : RecyclerView.Adapter<ActiveConnectionsAdapter.ViewHolder>() {

    interface Listener {
        fun onConnectionClicked(item: ConnectionListItem)
    }

    // Assigning a new list does not notify the adapter, so the caller has to trigger a refresh
    // afterwards.
    var items: List<ConnectionListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            val item = items[position]

            connection_image.setImageResource(item.iconResId)
            try {
                // actionResId is read as a string resource id. An id with no matching resource
                // throws Resources.NotFoundException, and catching it leaves the name blank
                // instead of failing the bind.
                connection_name.text = context.getString(item.actionResId)
            } catch (e: Resources.NotFoundException) {
                connection_name.text = null
            }
            try {
                // status is also read as a string resource id, with the same blank fallback.
                connection_subtitle.text = context.getString(item.status)
            } catch (e: Resources.NotFoundException) {
                connection_subtitle.text = null
            }

            // Set again on every bind so a recycled row reports the item it shows now.
            holder.itemView.setOnClickListener {
                listener.onConnectionClicked(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.view_holder_active_connection_item))

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
