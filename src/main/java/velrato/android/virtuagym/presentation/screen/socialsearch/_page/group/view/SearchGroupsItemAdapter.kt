/*
 * Binds found groups to rows showing a name and a thumbnail. The list is swapped by assigning
 * items, and a tap on a row sends that row's group to SearchGroupsBus.groupsSubject. Each
 * ViewHolder has its image loader injected when it is created.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.socialsearch._page.group.model.SearchGroupsItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** The found groups; a tap is posted on the group search bus. */
class SearchGroupsItemAdapter : RecyclerView.Adapter<SearchGroupsItemAdapter.ViewHolder>() {

    /**
     * Public and mutable; assigning or changing it does not notify the RecyclerView, so whoever
     * changes it has to trigger the redraw.
     */
    var items: MutableList<SearchGroupsItem> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var imageLoader: ImageLoader

        init {
            // Injection runs in the constructor, so imageLoader is set before the first
            // onBindViewHolder uses it.
            Injector.viewComponent(view).inject(this)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_search_groups_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.group_name).text = item.name
        // The thumbnail is requested at the 120x120 search-groups quality and center-cropped;
        // imageId may be null, as the item type allows.
        holder.imageLoader.loadThumb(item.imageId, ImageQualityPath.SEARCH_GROUPS_ITEM_120_120).centerCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.group_image)!!)
        holder.itemView.setOnClickListener { SearchGroupsBus.groupsSubject.onNext(item) }
    }
}
