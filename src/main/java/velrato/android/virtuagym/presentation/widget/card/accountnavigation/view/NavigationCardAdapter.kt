/*
 * Renders navigation items as RecyclerView rows with an icon, a title and an optional subtitle,
 * and reports taps to a Listener. setCards swaps the whole list and redraws every row. Each
 * ViewHolder records the item it was last bound to, so the click handler reports that item.
 */
package velrato.android.virtuagym.presentation.widget.card.accountnavigation.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.virtuagym.client.android.R

class NavigationCardAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until setCards is first called, and replaced as a whole on each call.
     */
    private var items: List<NavigationCardItem> = emptyList()

    interface Listener {
        fun onItemClick(navigationCardItem: NavigationCardItem)
    }

    fun setCards(cards: List<NavigationCardItem>) {
        // The caller's list is stored as is, and notifyDataSetChanged rebinds all rows.
        items = cards
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type.
        val viewHolder = holder as NavigationCardAdapter.ViewHolder
        val item = items[position]
        viewHolder.item = item
        val view: View = viewHolder.itemView

        view.findViewById<BrandAwareImageView>(R.id.icon).setImageResource(item.iconResId)
        // The title resource id wins; otherwise a non-empty customTitle is used, else "-". For
        // example, a null id with customTitle "" gives "-".
        val titleText: String = item.titleResId?.let {
            view.resources.getString(it)
        } ?: item.customTitle?.takeIf { it.isNotEmpty() } ?: "-"
        view.findViewById<TextView>(R.id.title_view).setText(titleText)
        // The subtitle follows the same order, resource id then non-empty customSubtitle, and when
        // neither applies the view is hidden.
        item.subtitleResId?.let {
            view.findViewById<TextView>(R.id.subtitle_view).setText(it)
            ViewRxDataHelpers.visible(view.findViewById<TextView>(R.id.subtitle_view))
        } ?: item.customSubtitle?.takeIf { it.isNotEmpty() }?.let {
            view.findViewById<TextView>(R.id.subtitle_view).text = it
            ViewRxDataHelpers.visible(view.findViewById<TextView>(R.id.subtitle_view))
        } ?: ViewRxDataHelpers.gone(view.findViewById<TextView>(R.id.subtitle_view))

        ViewRxDataHelpers.setOnClick(view) {
            // viewHolder.item is read at click time, so a recycled holder reports the item it
            // currently shows.
            listener.onItemClick(viewHolder.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ViewRxDataHelpers.inflate(parent, R.layout.view_holder_navigation_card, false, 2))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set in onBindViewHolder before the click handler is attached, so a tap never sees it
         * unset.
         */
        internal lateinit var item: NavigationCardItem
    }
}
