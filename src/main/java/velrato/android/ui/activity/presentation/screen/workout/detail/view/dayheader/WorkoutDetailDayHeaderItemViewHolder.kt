/*
 * A plain RecyclerView.ViewHolder with no fields; its views are looked up by the adapter at bind
 * time.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class WorkoutDetailDayHeaderItemViewHolder(
        itemView : View
) : RecyclerView.ViewHolder(itemView)
