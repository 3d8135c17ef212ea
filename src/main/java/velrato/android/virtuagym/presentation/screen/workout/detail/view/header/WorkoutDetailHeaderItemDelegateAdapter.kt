/*
 * Binds the workout detail header row: difficulty and duration labels, a two-tab pager with
 * Details and Muscles fragments, and either a calories label or a narrowed info row. The view
 * holder gets the activity and primary color by injection in its constructor and remembers the
 * last bound item, so the tab adapter and its fragments are rebuilt only when a different item
 * arrives. Pager wiring is queued with post on the item view, while the calories branch runs on
 * every bind.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.inflate
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.circlepageindicator.CirclePageIndicator
import velrato.android.common.presentation.widget.resizableviewpager.ResizableViewPager
import velrato.android.common.presentation.widget.tab.Tab
import velrato.android.common.presentation.widget.tab.TabPagerAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.labeledimage.LabeledImageView
import velrato.virtuagym.client.android.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkoutDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    /**
     * tabAdapter is lateinit and first assigned in bindViewHolder, so it must not be read before a
     * bind has created it.
     */
    inner class ViewHolder(header: View) : RecyclerView.ViewHolder(header) {
        @Inject
        lateinit var activity: AppCompatActivity

        @Inject
        lateinit var primaryColor: PrimaryColor

        /**
         * The item the tabs were last built for; null until the first bind, which therefore always
         * builds them.
         */
        var boundItem: WorkoutDetailHeaderItem? = null

        lateinit var tabAdapter: TabPagerAdapter

        init {
            val daggerViewComponent = Injector.viewComponent(header)
            daggerViewComponent.inject(this)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = parent.inflate(R.layout.view_holder_workout_detail_header)
        return ViewHolder(holder)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as WorkoutDetailHeaderItem

        holder.itemView.findViewById<LabeledImageView>(R.id.level).setValue(item.difficulty.titleResId)

        val planDefinition = item.planDefinition
        // repeat is checked before the day count, so repeat 3 gives the weeks plural with quantity
        // 3 even for a multi-day plan; repeat 1 with four day names gives the days plural with 4;
        // only a single day or none reaches the minutes text.
        val workoutDurationText = if (planDefinition.repeat > 1) {
            holder.itemView.resources.getQuantityString(
                R.plurals.workoutdetails_repeat_weeks,
                planDefinition.repeat,
                planDefinition.repeat
            )
        } else if (planDefinition.dayNames.size > 1) {
            holder.itemView.resources.getQuantityString(
                R.plurals.day_plural,
                planDefinition.dayNames.size,
                planDefinition.dayNames.size
            )
        } else {
            // The plan duration in seconds is wrapped in Duration and adjusted by
            // setRoundedMinutes(15, 5) before inMinutes is formatted.
            val duration = Duration(item.planDurationSeconds, TimeUnit.SECONDS)
            duration.setRoundedMinutes(15, 5)
            holder.itemView.resources.getString(R.string.duration_minute_shortest, duration.inMinutes)
        }
        holder.itemView.findViewById<LabeledImageView>(R.id.duration).setValue(workoutDurationText)

        // != calls equals, so rebinding an equal item keeps the existing tab adapter and fragments
        // instead of creating new ones.
        if (holder.boundItem != item) {
            val fragmentManager = holder.activity.supportFragmentManager
            holder.tabAdapter = TabPagerAdapter(fragmentManager)
            val tabs = ArrayList<Tab>()

            val detailFragment = WorkoutDetailHeaderDetailFragment()
            detailFragment.item = item

            val muscleFragment = WorkoutDetailHeaderMuscleFragment()
            muscleFragment.muscleGroupItems = item.muscleGroupItems

            tabs.add(
                Tab(
                    holder.itemView.resources.getString(R.string.details),
                    detailFragment
                )
            )

            tabs.add(
                Tab(
                    holder.itemView.resources.getString(R.string.muscles),
                    muscleFragment
                )
            )
            holder.tabAdapter.addTabs(tabs)

            // the pager is set up once the item view has been attached
            holder.itemView.post {
                // With state saving off, the pager does not save or restore its own state, such as
                // the current page, with the view hierarchy.
                holder.itemView.findViewById<ResizableViewPager>(R.id.view_pager).isSaveEnabled = false
                holder.itemView.findViewById<ResizableViewPager>(R.id.view_pager).adapter = holder.tabAdapter
                // Both indicator colors come from the injected primary color, and the indicator
                // goes back to the first page once it is tied to the pager.
                holder.itemView.findViewById<CirclePageIndicator>(R.id.indicator).fillColor = holder.primaryColor.color
                holder.itemView.findViewById<CirclePageIndicator>(R.id.indicator).strokeColor = holder.primaryColor.color
                holder.itemView.findViewById<CirclePageIndicator>(R.id.indicator)
                    .setViewPager(holder.itemView.findViewById<ResizableViewPager>(R.id.view_pager))
                holder.itemView.findViewById<CirclePageIndicator>(R.id.indicator).setCurrentItem(0)
            }

            // Set right after queuing the post, so binding the same item again before the post
            // runs does not queue a second setup.
            holder.boundItem = item
        }

        // With several days, the calories view gets gone and the weight sum becomes 2, so the
        // information row is laid out for two views.
        if (planDefinition.dayNames.size > 1) {
            holder.itemView.findViewById<LabeledImageView>(R.id.calories).gone()
            holder.itemView.findViewById<LinearLayout>(R.id.workout_information_holder).weightSum = 2f
        } else {
            // Single-day plans show the toString of item.calories and leave the info row's weight
            // sum as it is.
            holder.itemView.findViewById<LabeledImageView>(R.id.calories).setValue(item.calories.toString())
        }
    }
}
