/*
 * Binds a flat button row in a delegated RecyclerView and shows it only while the bound
 * TrainingDetailsButtonListItem is in DEFAULT action mode; in any other mode the row is hidden.
 * When shown, the row takes its label from the item's string resource, and a debounced click on
 * the button calls onSummaryClicked on the optional listener. Its ViewHolder answers false to both
 * SwipeableViewHolder queries.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.setDebouncedOnClickListener
import com.belvevia.certificatetransparency.inflate

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.SwipeableViewHolder

class TrainingDetailsButtonDelegateAdapter(
    private val listener: OnTrainingDetailsButtonClickedListener?
) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.view_holder_flat_button)
        return ViewHolder(itemView)
    }

    /**
     * Both casts throw ClassCastException if this delegate is handed a holder or item of another
     * type, so it must be registered only for the button item's view type.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val holder: ViewHolder = holder as ViewHolder
        val buttonItem: TrainingDetailsButtonListItem = item as TrainingDetailsButtonListItem
        val itemView: View = holder.itemView
        // Holders are recycled, so visibility is set on both paths; otherwise a row hidden earlier
        // could stay hidden after it is rebound in default mode.
        if (buttonItem.actionMode == ActivityDiaryDayItem.ActionMode.DEFAULT) {
            itemView.visible()
            (itemView.findViewById(R.id.button_text) as BrandAwareTextView).setText(buttonItem.buttonStringResId)
            // The click listener is replaced on every bind with the 1500 debounce interval; with a
            // null listener a click does nothing.
            itemView.findViewById<RoundedCornersImageView>(R.id.button).setDebouncedOnClickListener({
                listener?.onSummaryClicked()
            }, 1500)
            return
        }
        // Any mode other than DEFAULT ends up here.
        itemView.gone()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), SwipeableViewHolder {
        override fun isDefaultMode(): Boolean {
            return false
        }

        override fun isSwipeable(): Boolean {
            return false
        }
    }

    interface OnTrainingDetailsButtonClickedListener {
        fun onSummaryClicked()
    }
}
