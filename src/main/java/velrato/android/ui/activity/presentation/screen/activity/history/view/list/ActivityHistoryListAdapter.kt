/*
 * Base RecyclerView adapter for the activity history list. It binds the parts shared by every row:
 * date, month divider, selection highlight and note. Subclasses only supply the view holder, whose
 * bind fills the type-specific card. Callers assign items and selectedPosition directly, and these
 * setters do not notify the RecyclerView themselves.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate
import velrato.android.features.ui.activity.R

abstract class ActivityHistoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ActivityHistoryListItem> = emptyList()

    var selectedPosition: Int = RecyclerView.NO_POSITION

    init {
        // Stable IDs rely on getItemId returning each item's own id, so RecyclerView can keep
        // views matched to items across updates.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].item.id

    /**
     * The cast assumes every holder comes from createViewHolder, which is valid because there is
     * only one view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindViewHolder(holder as ActivityHistoryListItemViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createViewHolder(parent)

    private fun bindViewHolder(holder: ActivityHistoryListItemViewHolder, position: Int) {
        val item = items[position]

        // Show a divider when the next item is not in the same month
        if (item.showDivider == null) {
            // The divider flag is computed on first bind and cached on the item, so later binds
            // reuse it. An item is followed by a divider when the next item falls in a different
            // month, so a March entry followed by a February entry gets one. The last item never
            // does.
            if (position < itemCount - 1) {
                val nextItem = items[position + 1]
                item.showDivider = !item.item.date.isSameMonth(nextItem.item.date)
            } else {
                item.showDivider = false
            }
        }

        val selectedPosition = selectedPosition

        holder.bindClickListener()

        // The highlight compares against the holder's current adapterPosition, not the bind
        // argument. The selected row's date takes the holder's primary color, and other rows use
        // the tertiary and primary text colors.
        if (selectedPosition == holder.adapterPosition) {
            holder.itemView.findViewById<TextView>(R.id.date_month).setTextColor(holder.primaryColor.getColor())
            holder.itemView.findViewById<TextView>(R.id.date_day).setTextColor(holder.primaryColor.getColor())
        } else {
            holder.itemView.findViewById<TextView>(R.id.date_month).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.fg_text_tertiary))
            holder.itemView.findViewById<TextView>(R.id.date_day).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.fg_text_primary))
        }

        // Views are recycled, so each branch sets visibility explicitly; otherwise a divider from
        // a previous item could remain visible.
        item.showDivider?.let { showDivider ->
            if (showDivider) {
                holder.itemView.findViewById<TextView>(R.id.label).text = item.dividerLabel
                holder.itemView.findViewById<View>(R.id.divider).visible()
            } else {
                holder.itemView.findViewById<View>(R.id.divider).gone()
            }
        } ?: holder.itemView.findViewById<View>(R.id.divider).gone()

        holder.itemView.findViewById<TextView>(R.id.date_day).text = item.item.dateDay
        holder.itemView.findViewById<TextView>(R.id.date_month).text = item.item.dateMonth

        // The type-specific card content is filled by the subclass holder's bind.
        holder.bind(item.item.typeData)

        val note = item.item.note
        // A null or empty note hides the whole note card, so a recycled row shows no stale note.
        if (note == null || note.isEmpty()) {
            holder.itemView.findViewById<CardView>(R.id.note_card).gone()
        } else {
            holder.itemView.findViewById<CardView>(R.id.note_card).visible()
            holder.itemView.findViewById<TextView>(R.id.note_text).text = note
        }
    }

    open fun createViewHolder(parent: ViewGroup): ActivityHistoryListItemViewHolder {
        // Every row inflates the same outer layout; the subclass holder then adds its own content
        // into the info card.
        val view = parent.inflate(R.layout.view_holder_activity_history_list_item)

        return createItemViewHolder(view)
    }

    abstract fun createItemViewHolder(view: View): ActivityHistoryListItemViewHolder

    companion object
}
