/*
 * Shows calendar action options as RecyclerView rows, each with a localized description and an
 * icon. Items are diffed by technicalName. onCreateViewHolder hands the adapter's listener to each
 * new holder, and onBindViewHolder makes a row click report its bound item to that listener. The
 * listener must be assigned before any holder is created.
 */
package velrato.android.virtuagym.presentation.widget.calendar.view.filter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.setOnClick
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_bottom_sheet_calendar_action.view.*
import javax.inject.Inject

class CalendarActionsOptionAdapter @Inject constructor() :
    ListAdapter<CalendarActionsOptionItem, RecyclerView.ViewHolder>(itemDiffCallback({ oldItem, newItem ->
        oldItem.technicalName == newItem.technicalName
    })) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_bottom_sheet_calendar_action)
        // The listener is captured per holder when it is created, so replacing it later only
        // reaches holders created afterward.
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holderViewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = holderViewHolder as ViewHolder
        val item = getItem(position) as CalendarActionsOptionItem

        holder.itemView.description.text = holder.itemView.resources.getString(item.descriptionResId)
        holder.itemView.icon.setImageResource(item.iconResId)
        holder.itemView.root.setOnClick {
            holder.listener.onItemSelected(item)
        }
    }

    class ViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {

        interface Listener {
            fun onItemSelected(item: CalendarActionsOptionItem)
        }
    }

    // Must be set before the RecyclerView creates its first row, or reading it throws
    // UninitializedPropertyAccessException.
    lateinit var listener: ViewHolder.Listener
}
