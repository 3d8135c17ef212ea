/*
 * The holder of a group row; when tapped it publishes its bound item on GroupOverviewBus, where
 * the resumed overview screen picks it up.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import javax.inject.Inject

/** A group row of the group overview; a tap is posted on the GroupOverviewBus. */
class GroupOverviewItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @Inject lateinit var imageLoader: ImageLoader

    lateinit var item: GroupOverviewItem

    init {
        // Filled by hand: the view's component must be a DaggerFitnessViewComponent, or the cast
        // throws ClassCastException.
        imageLoader = (Injector.viewComponent(view) as DaggerFitnessViewComponent).createImageLoader()
    }

    fun bindItemClickListener() {
        // item is read at tap time, so it must be set before the first tap, and rebinding needs no
        // new listener.
        itemView.setOnClickListener { GroupOverviewBus.subject.onNext(item) }
    }
}
