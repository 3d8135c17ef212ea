package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dagger.internal.Preconditions
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.injection.component.DaggerActivityUIViewComponent
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus
import javax.inject.Inject

/**
 * One bar of the activity history graph; a tap reports its position on the history bus.
 */
class ActivityHistoryGraphItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    init {
        val component = InjectorActivityUI.getComponent(itemView) as DaggerActivityUIViewComponent
        primaryColor = Preconditions.checkNotNull(component.applicationComponent.getPrimaryColor(),
            "Cannot return null from a non-@Nullable component method")
    }

    fun bindClickListener() {
        itemView.setOnClickListener {
            ActivityHistoryBus.graphItemClickedSubject.onNext(GraphItemClicked(adapterPosition))
        }
    }

    /**
     * Used to communicate back a 'this item was clicked' event.
     */
    inner class GraphItemClicked(val position: Int)
}
