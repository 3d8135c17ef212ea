/*
 * Shows one strength activity in the history list as a card with one row per set. The constructor
 * inflates the strength content into the card once. Each bind runs when the recycled holder is
 * reused: it empties the sets container and rebuilds its rows. The set type decides whether reps
 * or seconds supply both the row count and the amount text. The weight column is filled per set
 * and is shown only when the activity uses weights.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.belvevia.certificatetransparency.formatOneDecimal
import com.belvevia.certificatetransparency.inflate

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.VelratoAppBase
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

import java.util.Locale

/**
 * A Stats history list item of type 'strength'
 */
class ActivityHistoryListItemStrengthViewHolder(itemView: View) : ActivityHistoryListItemViewHolder(itemView) {
    /**
     * This runs once per holder, so bind must only touch the sets container and never re-inflate
     * the card content.
     */
    init {
        val cardView = itemView.findViewById<View>(R.id.activity_info_card) as CardView
        cardView.inflate(R.layout.view_holder_activity_history_list_item_card_content_strength, true)
    }

    override fun bind(typeData: ActivityHistoryItem.TypeData) {
        // Any other kind of TypeData throws ClassCastException here.
        val strengthTypeData = typeData as ActivityHistoryItem.StrengthTypeData

        // Remove the set rows that were added before
        itemView.findViewById<LinearLayout>(R.id.sets).removeAllViews()

        addSetsToView(strengthTypeData)
    }

    private fun addSetsToView(data: ActivityHistoryItem.StrengthTypeData) {
        // Rows follow the list for the active type. For example, REPS with reps [10, 8, 6] gives
        // three rows, whatever seconds holds.
        val setCount = when (data.type) {
            SetType.REPS -> data.reps.size
            SetType.SECONDS -> data.seconds.size
        }

        for (setNumber in 0 until setCount) {
            addSetRow(data, setNumber)
        }
    }

    fun addSetRow(data: ActivityHistoryItem.StrengthTypeData, position: Int) {
        val setView = itemView.findViewById<LinearLayout>(R.id.sets).inflate(
            R.layout.view_holder_activity_history_list_item_set, false)
        itemView.findViewById<LinearLayout>(R.id.sets).addView(setView)
        val setItem = ListItemSetItemViewHolder(setView)

        // Sets are numbered from one, so position 0 is formatted as set 1.
        val setTitle = setItem.itemView.resources.getString(R.string.edit_set, position + 1)
        setItem.itemView.findViewById<TextView>(R.id.set_number).text = setTitle
        val value = when (data.type) {
            SetType.REPS ->
                String.format(Locale.ENGLISH, "%d x", data.reps[position])
            SetType.SECONDS ->
                String.format(Locale.ENGLISH, "%d s", data.seconds[position])
        }
        setItem.itemView.findViewById<TextView>(R.id.set_amount).text = value
        // Prevent index out of bounds
        if (position < data.weights.size) {
            // When this set has no weight, set_weight keeps whatever text the inflated row layout
            // gives it.
            val weight = String.format("%s %s", formatOneDecimal(data.weights[position]),
                setItem.itemView.resources.getString(if (VelratoAppBase.prefs.isMetric) R.string.weight_unit_metric else R.string.weight_unit_imperial))
            setItem.itemView.findViewById<TextView>(R.id.set_weight).text = weight
        }

        // INVISIBLE, unlike GONE, keeps the weight column's space in the row.
        setItem.itemView.findViewById<TextView>(R.id.set_weight).visibility =
            if (data.usesWeights) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Holds the view of a single set row.
     */
    inner class ListItemSetItemViewHolder(val itemView: View)
}
