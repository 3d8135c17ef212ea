/*
 * Creates and binds the sub-header rows of view type 1.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.ViewRxDataHelpers
import velrato.android.coaching.R
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ChallengeSubHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {
    /**
     * Needs a holder made by onCreateViewHolder below and a ChallengeSubHeaderItem; any other type
     * throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ChallengeSubHeaderItemViewHolder)
                .itemView
                .findViewById<TextView>(R.id.header_title)
                .text = (item as ChallengeSubHeaderItem).title
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates the sub-header layout without attaching it to the parent, so RecyclerView adds
        // it itself.
        val view = ViewRxDataHelpers.inflate(parent, R.layout.view_holder_sub_header, false, 2)
        return ChallengeSubHeaderItemViewHolder(view)
    }
}
