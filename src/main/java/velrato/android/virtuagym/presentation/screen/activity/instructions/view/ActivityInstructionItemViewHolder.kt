/*
 * Binds a single instruction row, writing its number and its description text into the item views.
 */
package velrato.android.virtuagym.presentation.screen.activity.instructions.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import kotlinx.android.synthetic.main.activity_instruction_item.view.*

class ActivityInstructionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // Call once per bind; number is already formatted as text, for example "3" for the third row.
    fun init(activityInstruction: ActivityInstruction, number: String) {
        itemView.item_number.setCharacter(number)
        itemView.item_instruction.text = activityInstruction.description
    }
}
