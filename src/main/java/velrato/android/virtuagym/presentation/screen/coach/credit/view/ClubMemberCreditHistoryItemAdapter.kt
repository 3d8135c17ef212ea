/*
 * Shows club member credit history entries in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates each row and wraps it in ClubMemberCreditHistoryItemViewHolder.
 * onBindViewHolder fills that row from items and takes its date text from the holder's formatDate.
 */
package velrato.android.virtuagym.presentation.screen.coach.credit.view

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import com.belvevia.certificatetransparency.inflate
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_credit_history_item.view.*

class ClubMemberCreditHistoryItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val itemHolder = holder as ClubMemberCreditHistoryItemViewHolder
        val item = items[position]

        // Unlimited entries show the infinity sign and only the date, with no remaining count.
        if (item.isUnlimited) {
            itemHolder.itemView.change.text = "∞"
            itemHolder.itemView.change.setTextColor(ContextCompat.getColor(itemHolder.itemView.context, velrato.android.coaching.R.color.fg_text_primary))
            itemHolder.itemView.update_text.text = itemHolder.formatDate(item)
        } else {
            // Changes of zero or below keep their own text and the decrease color, so -3 shows
            // "-3" and 0 shows "0". A change of 5 becomes "+5" in the increase color.
            var changeText = item.change.toString()
            var changeColor = R.color.credit_modification_decrease
            if (item.change > 0) {
                changeText = "+${item.change}"
                changeColor = R.color.credit_modification_increase
            }

            itemHolder.itemView.change.text = changeText
            itemHolder.itemView.change.setTextColor(ContextCompat.getColor(itemHolder.itemView.context, changeColor))
            // amountAfterChange picks the plural form and is also the first format argument. The
            // formatted date is the second.
            itemHolder.itemView.update_text.text = itemHolder.itemView.resources.getQuantityString(R.plurals.club_member_credit_remaining_on, item.amountAfterChange, item.amountAfterChange, itemHolder.formatDate(item))
        }
        itemHolder.itemView.name.setText(item.editorName)
        itemHolder.itemView.note.setText(item.note)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_credit_history_item)
        return ClubMemberCreditHistoryItemViewHolder(view)
    }

    var items: List<ClubMemberCreditHistoryItem> = listOf()
}
