/*
 * View holder for a cardio history row. It adds the cardio content into the shared row's info card
 * once, when the holder is created. Each bind then writes duration, distance and speed, showing
 * distance and speed only when the data has a distance.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belvevia.certificatetransparency.formatOneDecimal
import com.belvevia.certificatetransparency.inflate
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

class ActivityHistoryListItemCardioViewHolder(itemView: View) :
    ActivityHistoryListItemViewHolder(itemView) {

    init {
        // Inflating in init attaches the content once per holder rather than on every bind; the
        // true flag attaches it to the card.
        itemView.findViewById<CardView>(R.id.activity_info_card).inflate(R.layout.view_holder_activity_history_list_item_card_content_cardio, true)
    }

    override fun bind(typeData: ActivityHistoryItem.TypeData) {
        // The cast fails if a non-cardio item reaches this holder.
        val cardioData = typeData as ActivityHistoryItem.CardioTypeData

        itemView.findViewById<TextView>(R.id.duration).text = cardioData.durationText

        val distance = cardioData.distance
        itemView.findViewById<TextView>(R.id.distance_value).text =
            "${distance.value.formatOneDecimal()} ${itemView.resources.getString(distance.unit.nameResId)}"
        // INVISIBLE rather than GONE keeps the view's space, so rows keep the same layout whether
        // or not a distance exists.
        itemView.findViewById<TextView>(R.id.distance_value).visibility =
            if (cardioData.hasDistance) View.VISIBLE else View.INVISIBLE

        val speed = cardioData.speed
        itemView.findViewById<TextView>(R.id.speed).text =
            "${speed.value.formatOneDecimal()} ${itemView.resources.getString(speed.unit.nameResId)}"
        // Speed visibility follows hasDistance too, rather than a flag of its own.
        itemView.findViewById<TextView>(R.id.speed).visibility =
            if (cardioData.hasDistance) View.VISIBLE else View.INVISIBLE
    }
}
