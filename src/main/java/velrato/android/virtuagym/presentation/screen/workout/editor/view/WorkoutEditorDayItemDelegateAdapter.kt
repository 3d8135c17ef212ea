/*
 * Creates and binds one numbered day tile. Binding keeps the item on the holder and shows the day
 * number, not the dayId. It then styles the tile by the selected flag. Selected days get white
 * text on a solid accent fill. Other days get primary-colour text on a border drawable stroked in
 * the accent colour.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import com.belvevia.certificatetransparency.dpToPx
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.image.SquareImageView
import velrato.virtuagym.client.android.R

class WorkoutEditorDayItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WorkoutEditorDayItemViewHolder(parent.inflate(R.layout.view_holder_workout_editor_day))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val dayHolder = holder as WorkoutEditorDayItemViewHolder
        val dayListItem = item as WorkoutEditorDayListItem
        // Kept on the holder so that code holding the holder can reach the item bound now, not one
        // from an earlier use.
        dayHolder.dayListItem = dayListItem

        holder.itemView.apply {
            findViewById<RelativeLayout>(R.id.container).setOnClickListener(WorkoutEditorDayItemClickListener(dayHolder))
            findViewById<TextView>(R.id.number).text = "${dayListItem.dayNumber}"
            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the look of the other state.
            if (dayListItem.selected) {
                findViewById<TextView>(R.id.number).setTextColor(Color.WHITE)
                findViewById<SquareImageView>(R.id.color_background).setBackgroundColor(dayHolder.accentColor.color)
            } else {
                findViewById<TextView>(R.id.number).setTextColor(ContextCompat.getColor(context, velrato.android.coaching.R.color.fg_text_primary))
                // The border drawable is set again on each unselected bind, replacing any solid
                // fill from a selected bind. The stroke that follows casts it to GradientDrawable.
                findViewById<SquareImageView>(R.id.color_background).setBackgroundResource(R.drawable.workout_editor_day_border)
                (findViewById<SquareImageView>(R.id.color_background).background as GradientDrawable).setStroke(1.dpToPx(context), dayHolder.accentColor.color)
            }
        }
    }
}
