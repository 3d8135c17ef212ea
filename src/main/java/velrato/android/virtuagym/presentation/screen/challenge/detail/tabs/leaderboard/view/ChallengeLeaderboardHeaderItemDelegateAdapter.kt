/*
 * Binds the leaderboard header row, a spinner listing the rank options. Each bind builds a fresh
 * ArrayAdapter from the option names, tints the spinner with the injected accent colour, restores
 * the selected option, and attaches a SpinnerInteractionListener that passes picks to the header
 * item's listener.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_leaderboard_header_item.view.*

class ChallengeLeaderboardHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_leaderboard_header_item)
        return ChallengeLeaderboardHeaderItemViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        val holder = viewHolder as ChallengeLeaderboardHeaderItemViewHolder
        val headerItem = item as ChallengeLeaderboardHeaderItem

        // Names are built in options order, so a spinner position is also an index into
        // headerItem.options.
        val spinnerNames = headerItem.options.map { holder.itemView.resources.getString(it.textResId) }

        val ctx = holder.itemView.context
        // The same item layout serves both the closed spinner and its dropdown.
        ArrayAdapter(ctx, velrato.android.coaching.R.layout.view_holder_spinner_item_challenge_ranking, spinnerNames).apply spinnerAdapter@{
            setDropDownViewResource(velrato.android.coaching.R.layout.view_holder_spinner_item_challenge_ranking)

            holder.itemView.challenge_ranks.apply {
                adapter = this@spinnerAdapter
                background.tintWith(holder.accentColor.color)

                val listener = SpinnerInteractionListener(ChallengeLeaderboardHeaderItemSelectedListener(headerItem))
                // indexOf gives -1 when the selected option is not offered, and coerceAtLeast
                // turns that into 0, the first entry.
                setSelection(headerItem.options.indexOf(headerItem.selectedOption).coerceAtLeast(0))
                // The listener is attached after setSelection, so the new listener never sees the
                // selection restored here. One object handles both touches and selections.
                setOnTouchListener(listener)
                onItemSelectedListener = listener
            }
        }
    }
}
