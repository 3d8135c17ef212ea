/*
 * Shows UserListItem rows in a RecyclerView. For each row it fills in an avatar, a name and an
 * online dot. Items either arrive through addItems, which notifies only the inserted range, or the
 * items list is replaced from outside, in which case the caller must notify the adapter.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.virtuagym.client.android.R

class UserListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<UserListItem> = ArrayList()

    /**
     * oldItemCount must be read before addAll because it becomes the start of the inserted range.
     * For example, with 30 rows already shown, adding 30 more notifies an insert at position 30
     * with count 30.
     */
    fun addItems(items: List<UserListItem>) {
        val oldItemCount = this.items.size
        val newItemCount = items.size
        this.items.addAll(items)
        notifyItemRangeInserted(oldItemCount, newItemCount)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates UserListItemViewHolder.
        val userSearchItemViewHolder = (holder as UserListItemViewHolder)
        userSearchItemViewHolder.item = items.get(position)

        userSearchItemViewHolder.bindItemClickListener()

        val imageUrl = userSearchItemViewHolder.item.imageUrl

        // TextUtils.isEmpty is true for both null and "". In that case the drawable is cleared, so
        // a recycled row does not keep the previous user's avatar.
        if (!TextUtils.isEmpty(imageUrl)) {
            userSearchItemViewHolder.imageLoader.loadThumb(
                    imageUrl, ImageQualityPath.SEARCH_GROUPS_ITEM_120_120)
                    .centerCrop().into(userSearchItemViewHolder.itemView.findViewById<RoundedImageView>(R.id.image))
        } else {
            userSearchItemViewHolder.itemView.findViewById<RoundedImageView>(R.id.image).setImageDrawable(null)
        }
        userSearchItemViewHolder.itemView.findViewById<TextView>(R.id.username).text = userSearchItemViewHolder.item.name

        // GONE rather than INVISIBLE, so an offline user's row reserves no space for the dot.
        userSearchItemViewHolder.itemView.findViewById<View>(R.id.online_circle).visibility =
                if (userSearchItemViewHolder.item.isOnline)
                    View.VISIBLE
                else
                    View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_user_search_item, parent, false)
        return UserListItemViewHolder(view)
    }

}
