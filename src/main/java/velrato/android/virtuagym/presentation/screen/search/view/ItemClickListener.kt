/*
 * Forwards a click to the holder's listener, passing the holder's item. Both are read at the
 * moment of the click.
 */
package velrato.android.virtuagym.presentation.screen.search.view

import android.view.View

class ItemClickListener(val holder: ExploreSearchResultItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onItemClick(holder.item)
    }
}
