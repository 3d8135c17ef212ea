/*
 * Shows an activity's instructions as a numbered list, with one row per ActivityInstruction. Each
 * row is inflated from activity_instruction_item and filled by ActivityInstructionItemViewHolder.
 * The row count and contents come from the mutable instructions field, so callers replace that
 * list and then notify the adapter.
 */
package velrato.android.virtuagym.presentation.screen.activity.instructions.view

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.itemDiffCallback
import com.belvevia.certificatetransparency.inflate
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The diff callback treats two items as the same when their descriptions are equal.
 */
class ActivityInstructionAdapter @Inject constructor() : ListAdapter<ActivityInstruction, RecyclerView.ViewHolder>(itemDiffCallback({ oldItem, newItem -> oldItem.description == newItem.description })) {

    // Holds the data this adapter binds. Assigning a new list does not refresh the rows by itself;
    // a notify call must follow.
    var instructions: List<ActivityInstruction> = ArrayList()

    // Overridden so the count follows the instructions field rather than the list held by
    // ListAdapter.
    override fun getItemCount() = instructions.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val instructionItemViewHolder = viewHolder as ActivityInstructionItemViewHolder
        val activityInstruction = instructions[position]
        // The shown number is one-based, so position 0 displays "1".
        instructionItemViewHolder.init(activityInstruction, (position + 1).toString())
    }

    // All rows share a single view type, so viewType is not consulted.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.activity_instruction_item)
        return ActivityInstructionItemViewHolder(view)
    }
}
