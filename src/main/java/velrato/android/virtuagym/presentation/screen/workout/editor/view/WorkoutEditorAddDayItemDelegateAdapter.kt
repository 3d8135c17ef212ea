/*
 * Creates and binds the add-day tile at the end of the day strip. Binding attaches a click
 * listener built around the holder. It also outlines the tile background with a 1 dp stroke in the
 * holder's accent colour, and it reads nothing from the item.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.image.SquareImageView
import velrato.virtuagym.client.android.R

class WorkoutEditorAddDayItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WorkoutEditorAddDayItemViewHolder(parent.inflate(R.layout.view_holder_workout_editor_add_day))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val addDayHolder = holder as WorkoutEditorAddDayItemViewHolder

        // Each bind sets a fresh listener and restrokes the background, which must inflate as a
        // GradientDrawable or the cast throws.
        holder.itemView.apply {
            findViewById<SquareImageView>(R.id.color_background).setOnClickListener(WorkoutEditorAddDayItemClickListener(addDayHolder))
            (findViewById<SquareImageView>(R.id.color_background).background as GradientDrawable).setStroke(1.dpToPx(context), addDayHolder.accentColor.color)
        }
    }
}
