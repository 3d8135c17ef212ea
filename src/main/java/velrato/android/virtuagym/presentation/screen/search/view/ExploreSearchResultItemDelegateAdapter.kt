/*
 * Binds a search result row: records the item and listener on the holder, wires a click on the
 * root, loads or defaults the icon, and toggles play, pro and label views by the item's data.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.virtuagym.client.android.R
import android.view.ViewGroup

class ExploreSearchResultItemDelegateAdapter(
    var listener: ExploreSearchResultItemViewHolder.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_explore_search_result_item)
        // The holder starts with no listener; it is assigned on every bind.
        return ExploreSearchResultItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ExploreSearchResultItemViewHolder
        viewHolder.item = item as ExploreSearchListResultItem
        viewHolder.listener = listener

        val root: ConstraintLayout = viewHolder.itemView.findViewById(R.id.root)
        // The click reads holder.item and holder.listener when tapped, so it reports the item last
        // bound to this holder.
        root.setOnClickListener { viewHolder.listener?.onItemClick(viewHolder.item) }

        // Padding starts at 0 on every bind, so a recycled view does not keep the activity padding
        // from an earlier row.
        var imageSpacing = 0

        val imageUrl = viewHolder.item.imageUrl
        val imageView: ImageView = viewHolder.itemView.findViewById(R.id.icon)
        if (imageUrl.isNotEmpty()) {
            // Only ACTIVITY results with an image get content_spacing padding; for example a VIDEO
            // with an image, or any item with an empty URL, gets 0 on all sides.
            if (viewHolder.item.itemType === ExploreSearchListResultItem.ResultType.ACTIVITY) {
                imageSpacing = viewHolder.itemView.context.resources
                    .getDimensionPixelSize(velrato.android.coaching.R.dimen.content_spacing)
            }
            // A failed load falls back to the default activity icon.
            viewHolder.imageLoader.load(imageUrl).centerCrop().error(R.drawable.ic_activity_default).into(imageView)
        } else {
            imageView.setImageDrawable(AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.ic_activity_default))
        }
        imageView.setPadding(imageSpacing, imageSpacing, imageSpacing, imageSpacing)

        val playIconOverlay: ImageView = viewHolder.itemView.findViewById(R.id.play_icon_overlay)
        val playIcon: ImageView = viewHolder.itemView.findViewById(R.id.play_icon)
        // Play overlay and icon appear only for VIDEO results.
        if (viewHolder.item.itemType === ExploreSearchListResultItem.ResultType.VIDEO) {
            playIconOverlay.visible()
            playIcon.visible()
        } else {
            playIconOverlay.gone()
            playIcon.gone()
        }

        val pro: ImageView = viewHolder.itemView.findViewById(R.id.pro)
        if (viewHolder.item.isPro) {
            pro.visible()
        } else {
            pro.gone()
        }

        viewHolder.itemView.findViewById<TextView>(R.id.title).text = viewHolder.item.title

        val labelTextView: BrandAwareTextView = viewHolder.itemView.findViewById(R.id.label)
        val label = viewHolder.item.label
        // An empty label hides its view instead of showing blank text.
        if (label.isNotEmpty()) {
            labelTextView.text = label
            labelTextView.visible()
        } else {
            labelTextView.gone()
        }

        // The subtitle is always set, even when empty, and its view is not hidden here.
        viewHolder.itemView.findViewById<TextView>(R.id.subtitle).text = viewHolder.item.subtitle
    }
}
