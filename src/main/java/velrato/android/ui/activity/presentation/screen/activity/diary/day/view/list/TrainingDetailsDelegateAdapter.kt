/*
 * Creates and binds the rows of view type 1. It inflates the activity list item layout and passes
 * the view to the builder, which supplies the holder. When binding, it casts the holder to
 * TrainingDetailsActivityItemViewHolder and the row to ActivityDiaryDayItem. So the builder must
 * return that holder type, and only ActivityDiaryDayItem rows may be registered under this type.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

class TrainingDetailsDelegateAdapter(
    builderTrainingDetails: TrainingDetailsActivityItemViewHolderBuilder
) : ViewTypeDelegateAdapter {

    val viewHolderBuilder = builderTrainingDetails

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the layout into the parent without attaching it
        val view = parent.inflate(
            R.layout.view_holder_training_details_activity_list_item
        )
        return viewHolderBuilder.createViewHolder(view) as RecyclerView.ViewHolder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as TrainingDetailsActivityItemViewHolder).bind(item as ActivityDiaryDayItem)
    }
}
