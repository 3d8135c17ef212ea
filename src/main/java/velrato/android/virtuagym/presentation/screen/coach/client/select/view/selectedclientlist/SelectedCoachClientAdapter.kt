/*
 * Shows the picked clients as plain padded TextViews holding each client's full name, and passes a
 * tapped item to the listener. The owner fills and edits items directly and must notify the
 * adapter itself after each change.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem

/** The horizontal row of picked clients; tapping one hands it back to the listener. */
class SelectedCoachClientAdapter(private val listener: (CoachClientListItem) -> Unit) : RecyclerView.Adapter<SelectedCoachClientAdapter.ViewHolder>() {

    val items = mutableListOf<CoachClientListItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Converts 8dp to pixels; at density 2.0 the padding is 16px on every side.
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.coachClient.fullName
        // The listener is attached again on every bind, so a recycled view reports the item now at
        // its position.
        holder.itemView.setOnClickListener { listener(item) }
    }

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
