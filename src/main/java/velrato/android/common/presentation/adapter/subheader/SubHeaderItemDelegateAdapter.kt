/*
 * Delegate that inflates the sub-header layout for new holders and, on bind, sets the header title
 * from the item's string resource ID. Register it under ViewType.SUBHEADER, because bind casts
 * both holder and item and throws ClassCastException on other types.
 */
package velrato.android.common.presentation.adapter.subheader

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.common.R

class SubHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup) =
            SubHeaderItemViewHolder(parent.inflate(R.layout.view_holder_sub_header))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as SubHeaderItemViewHolder
        item as SubHeaderItem
        holder.itemView.findViewById<TextView>(R.id.header_title).setText(item.titleResId)
    }
}
