/*
 * Holds one search result row's view, the item bound to it and an optional click listener. The
 * image loader comes from the view component attached to the item view, fetched once when the
 * holder is created. ItemClickListener reads the bound item and the listener later, when a click
 * happens.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import javax.inject.Inject

class ExploreSearchResultItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var item: ExploreSearchListResultItem

    var listener: Listener? = null

    init {
        imageLoader = (Injector.viewComponent(itemView) as DaggerFitnessViewComponent).imageLoader()
    }

    interface Listener {
        fun onItemClick(item: ExploreSearchListResultItem)
    }
}
