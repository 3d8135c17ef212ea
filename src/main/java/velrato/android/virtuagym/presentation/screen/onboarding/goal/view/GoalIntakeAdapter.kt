/*
 * Shows goal items in a RecyclerView, one inflated row per item. Rows are diffed by comparing goal
 * ids. Each bound row shows the goal's title and selected state. It hands the option a callback
 * that reports that row's item to the Listener passed to the adapter.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.goal.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import velrato.android.virtuagym.presentation.screen.onboarding.goal.model.GoalIntakeItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.view_holder_goal_intake.view.*

class GoalIntakeAdapter(
    private val listener: Listener
) : ListAdapter<GoalIntakeItem, RecyclerView.ViewHolder>(
    itemDiffCallback({ item1: GoalIntakeItem, item2: GoalIntakeItem ->
        item1.goal.goalId == item2.goal.goalId
    })
) {

    interface Listener {
        fun onItemSelected(item: GoalIntakeItem)
    }

    class GoalIntakeViewHolder(
        val view: View,
        val listener: Listener
    ) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoalIntakeViewHolder(
            parent.inflate(R.layout.view_holder_goal_intake),
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GoalIntakeViewHolder rows.
        holder as GoalIntakeViewHolder

        val item = getItem(position)

        holder.view.option.setText(item.goal.title)

        // The lambda captures the item bound here, so a rebind is needed for the callback to
        // report a different item.
        holder.view.option.setState(item.selected, true) {
            holder.listener.onItemSelected(item)
        }
    }
}
