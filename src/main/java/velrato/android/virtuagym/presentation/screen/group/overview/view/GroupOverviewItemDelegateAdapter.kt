/*
 * Creates and binds group rows for the overview list. onCreateViewHolder inflates the group layout
 * into a GroupOverviewItemViewHolder. onBindViewHolder stores the item on the holder, wires the
 * click listener, sets the title and loads the avatar image or a placeholder.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import com.belvevia.certificatetransparency.inflate
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.db.sql.CommonUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.virtuagym.client.android.R
import android.view.ViewGroup

class GroupOverviewItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_group_overview_item)
        return GroupOverviewItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts hold only because the adapter sends view type 2 items and holders to this
        // delegate.
        holder as GroupOverviewItemViewHolder
        item as GroupOverviewItem

        // Assigned before bindItemClickListener so the listener and the lines below read this
        // item.
        holder.item = item
        holder.bindItemClickListener()

        // Title
        holder.itemView.findViewById<TextView>(R.id.group_title).text = holder.item.name

        // Image
        val imageId = holder.item.imageId
        // Only a non-empty image id goes to the loader, which shows the placeholder while loading.
        if (imageId != null && imageId.isNotEmpty()) {
            CommonUtils.loadImageBuilder(holder.imageLoader, imageId, ImageQualityPath.GROUP_CARD_485_485, R.drawable.placeholder_group)
                    .into(holder.itemView.findViewById(R.id.group_avatar))
        } else {
            // The placeholder is set explicitly because a recycled holder would otherwise keep the
            // previous group's avatar.
            holder.itemView.findViewById<ImageView>(R.id.group_avatar).setImageDrawable(AppCompatResources.getDrawable(holder.itemView.context, R.drawable.placeholder_group))
        }
    }

}
