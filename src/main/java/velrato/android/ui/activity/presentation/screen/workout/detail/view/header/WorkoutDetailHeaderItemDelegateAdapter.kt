/*
 * Binds the workout header row, which holds a tabbed pager. On bind it builds a details tab and a
 * muscles tab from the WorkoutDetailHeaderItem and installs them in a new TabPagerAdapter on the
 * activity's fragment manager. Pager setup is deferred to InitViewPagerRunnable. The holder keeps
 * the last bound item, so rebinding an equal item leaves the existing tabs untouched.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem

internal class WorkoutDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.view_holder_workout_detail_header_touch)
        return WorkoutDetailHeaderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as WorkoutDetailHeaderItemViewHolder
        item as WorkoutDetailHeaderItem

        // Compares with equals. An unchanged item keeps the current adapter and fragments, so
        // repeated binds of the same header create no new fragment instances.
        if (holder.headerItem != item) {
            holder.tabAdapter = TabPagerAdapter(holder.activity.supportFragmentManager)

            val tabs = ArrayList<Tab>()

            val detailFragment = WorkoutDetailHeaderDetailFragment()
            detailFragment.headerItem = item
            // Left null, so the details tab uses the fragment's default options.
            detailFragment.detailBuilder = null

            val muscleFragment = WorkoutDetailHeaderMuscleFragment()
            muscleFragment.muscleGroupItems = item.muscleGroupItems

            tabs.add(Tab(holder.resourceRetriever.getString(R.string.details), detailFragment))
            tabs.add(Tab(holder.resourceRetriever.getString(R.string.muscles), muscleFragment))

            holder.tabAdapter.addTabs(tabs)

            // Posted to the view's message queue, so pager setup runs later on the main thread and
            // not inside this bind call.
            holder.itemView.post(InitViewPagerRunnable(holder))

            // Recorded last, so the check above skips only items whose tabs were fully built.
            holder.headerItem = item
        }
    }
}
