/*
 * Wraps a header row view for a RecyclerView; it binds no data.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ScheduleHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
