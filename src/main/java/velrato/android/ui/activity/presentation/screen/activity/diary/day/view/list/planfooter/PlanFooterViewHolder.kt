package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The listener is nullable; a footer click on a holder without a listener is ignored.
 */
class PlanFooterViewHolder(itemView: View, val listener: OnPlayPlanClickedListener?) : RecyclerView.ViewHolder(itemView) {

    interface OnPlayPlanClickedListener {

        fun onPlayPlanClicked(item: PlanFooterItem)
    }
}
