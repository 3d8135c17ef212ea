/*
 * Binds a GroupHeaderItem into the inflated group header layout: the description, a pluralised
 * member count, and one avatar ImageView per member. Each ViewHolder gets its own ImageLoader from
 * the view component of its view when it is created. The members area has no listener of its own;
 * its tap goes only to the bus.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.presentation.screen.group.detail.GroupDetailBus
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/** The group's description, member count and member avatars; a tap on the members is posted on the GroupDetailBus. */
class GroupDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var imageLoader: ImageLoader

        init {
            // Casts the component to DaggerFitnessViewComponent, so a view whose component is
            // another type fails here with a ClassCastException.
            imageLoader = (Injector.viewComponent(view) as DaggerFitnessViewComponent).createImageLoader()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.view_holder_group_detail_header))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as GroupHeaderItem
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.group_description).apply {
            text = item.groupDescription
            // A null or an empty description hides the view, so no blank gap is left.
            visibility = if (item.groupDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.group_member_count).text =
            itemView.resources.getQuantityString(R.plurals.social_members, item.amountOfMembers, item.amountOfMembers)
        val avatars = itemView.findViewById<LinearLayout>(R.id.group_member_avatars)
        // A recycled holder still holds the previous group's avatars, so they are removed before
        // the new members are added. Without this, the row would grow on every bind.
        avatars.removeAllViews()
        item.members.forEach { member ->
            val avatar = ImageView(itemView.context)
            avatars.addView(avatar)
            // One view is added per member with no limit, so the row shows as many avatars as
            // item.members holds.
            holder.imageLoader.loadThumb(member.user_avatar, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64).centerCrop().into(avatar)
        }
        itemView.findViewById<View>(R.id.group_members).setOnClickListener { GroupDetailBus.headerSubject.onNext(item) }
    }
}
