/*
 * Binds a joined group to a card row. The holder gets its image loader and navigator from the
 * view's component, and each bind writes the name, loads the thumbnail and sets the tap target.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardGroupItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** A joined group on the groups card: avatar and name; a tap opens the group. */
class GroupCardGroupItemDelegateAdapter : ViewTypeDelegateAdapter {

    class GroupCardGroupItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var imageLoader: ImageLoader
        @Inject lateinit var navigator: Navigator

        init {
            // Runs once per holder; binding relies on both fields being set here.
            Injector.viewComponent(view).inject(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupCardGroupItemViewHolder(parent.inflate(R.layout.view_holder_group_card_group))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this adapter is handed another holder or item
        // type.
        holder as GroupCardGroupItemViewHolder
        item as GroupCardGroupItem
        holder.view.findViewById<TextView>(R.id.group_name).text = item.name
        // Loads a 120 by 120 thumb, center-cropped into the image view.
        holder.imageLoader.loadThumb(item.imageId, ImageQualityPath.SEARCH_GROUPS_ITEM_120_120).centerCrop()
            .into(holder.view.findViewById<ImageView>(R.id.group_image)!!)
        // Set on every bind, so a recycled holder opens the group it now shows rather than the one
        // it showed before.
        holder.view.setOnClickListener { holder.navigator.openGroupDetail(item.id) }
    }
}
