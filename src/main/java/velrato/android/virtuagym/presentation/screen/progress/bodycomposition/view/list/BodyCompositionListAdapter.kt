/*
 * Binds a fixed list of BodyCompositionListItem rows into a RecyclerView. onCreateViewHolder
 * inflates each row and pairs it with a BodyCompositionListViewHolder that carries the shared
 * listener. onBindViewHolder stores the item on the holder and fills in the dot color, description
 * and value text. Only clickable rows get a click handler.
 */
package velrato.android.virtuagym.presentation.screen.progress.bodycomposition.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.gone
import velrato.android.virtuagym.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.virtuagym.client.android.R

class BodyCompositionListAdapter(
    private val items: List<BodyCompositionListItem>,
    private val listener: BodyCompositionListViewHolder.Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val viewHolder = holder as BodyCompositionListViewHolder
        viewHolder.item = items[position]

        holder.itemView.findViewById<ImageView>(R.id.circle).apply {
            // mutate() gives this row's drawable its own state, so tinting it does not recolor
            // other rows that share the same background.
            background.mutate().tintWith(viewHolder.item.color)
        }

        holder.itemView.findViewById<TextView>(R.id.description).apply {
            text = viewHolder.item.description
        }

        holder.itemView.findViewById<TextView>(R.id.value).apply {
            text = viewHolder.item.valueText
        }

        if (viewHolder.item.clickable) {
            holder.itemView.findViewById<CardView>(R.id.root)
                .setOnClickListener(BindItemClickListener(viewHolder))
        } else {
            // Because rows are recycled, a non-clickable row also clears any foreground and click
            // listener that an earlier binding may have left.
            holder.itemView.findViewById<ImageView>(R.id.chevron).gone()
            holder.itemView.findViewById<CardView>(R.id.root).apply {
                foreground = null
            }
            holder.itemView.findViewById<CardView>(R.id.root).apply {
                setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_body_composition_list_item, parent, false)
        return BodyCompositionListViewHolder(view, listener)
    }
}
