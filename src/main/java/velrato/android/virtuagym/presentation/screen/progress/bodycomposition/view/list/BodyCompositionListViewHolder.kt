package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem

class BodyCompositionListViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onItemClick(item: BodyCompositionListItem)
    }

    /** The row's item, set on every bind. */
    lateinit var item: BodyCompositionListItem
}

/** Reports a click on the row with the item bound at click time. */
class BindItemClickListener(private val viewHolder: BodyCompositionListViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) = viewHolder.listener.onItemClick(viewHolder.item)
}
