package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dagger.internal.Preconditions

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus

import javax.inject.Inject

/**
 * Base view holder for the activity history list items.
 */
abstract class ActivityHistoryListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var activityHistoryBus: ActivityHistoryBus

    init {
        // The component must be a DaggerActivityUIViewComponent; any other type fails with
        // ClassCastException.
        val activityUIViewComponent = InjectorActivityUI.getComponent(itemView)
        // Fails fast with a NullPointerException if the application component returns no primary
        // color.
        primaryColor = Preconditions.checkNotNull(
            (activityUIViewComponent as DaggerActivityUIViewComponent).applicationComponent.getPrimaryColor(),
            "Cannot return null from a non-@Nullable component method")
        // Each holder gets its own bus instance rather than one shared across holders.
        activityHistoryBus = ActivityHistoryBus()
    }

    abstract fun bind(typeData: ActivityHistoryItem.TypeData)

    /** A tap on the row reports its position on the history bus. */
    fun bindClickListener() {
        itemView.setOnClickListener(ActivityHistoryListItemViewHolderClickListener(this))
    }

    /**
     * Used to communicate back a 'this item was clicked' event.
     */
    inner class ListItemClicked(val position: Int)
}
