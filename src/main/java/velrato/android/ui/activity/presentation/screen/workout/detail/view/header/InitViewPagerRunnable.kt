/*
 * Sets up a workout detail header's tab pager when run, reading every view from the holder's item
 * view and taking the adapter and indicator color from the holder.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import com.google.android.material.tabs.TabLayout

import velrato.android.common.presentation.widget.resizableviewpager.ResizableViewPager
import velrato.android.features.ui.activity.R

class InitViewPagerRunnable(private val holder: WorkoutDetailHeaderItemViewHolder) : Runnable {

    override fun run() {
        holder.itemView.findViewById<ResizableViewPager>(R.id.view_pager).isSaveEnabled = false
        // tabAdapter must be assigned before run, and it is set before the tab strip is linked to
        // the pager.
        holder.itemView.findViewById<ResizableViewPager>(R.id.view_pager).adapter = holder.tabAdapter
        holder.itemView.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(holder.itemView.findViewById<ResizableViewPager>(R.id.view_pager))
        holder.itemView.findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(holder.accentColor.color)
    }

}
