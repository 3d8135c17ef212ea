package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The listener is nullable and read with !! on click, so a holder without a listener must never
 * receive a footer click.
 */
class PlanFooterViewHolder(itemView: View, val listener: OnPlayPlanClickedListener?) : RecyclerView.ViewHolder(itemView) {

    interface OnPlayPlanClickedListener {

        fun onPlayPlanClicked(item: PlanFooterItem)
    }
}
