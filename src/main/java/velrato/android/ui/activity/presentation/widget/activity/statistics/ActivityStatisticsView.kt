/*
 * Shows summary statistics for a day's activities as calories, exercise time and distance.
 * setActivityStatistics turns list items into diary day items and has the injected presenter
 * compute a metric map over the completed ones, or over all of them when none are done. It then
 * pushes each value back through presenter.view into the setters, which format the text with
 * string resources and the injected distance unit.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvevia.certificatetransparency.activityDayItems
import com.belvevia.certificatetransparency.formatOneDecimal

import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.circle.BrandAwareCircle
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

import javax.inject.Inject

class ActivityStatisticsView protected constructor() : ConstraintLayout(null), ActivityStatisticsPresenter.View {

    companion object

    @Inject
    lateinit var presenter: ActivityStatisticsPresenter

    @Inject
    lateinit var distanceUnit: DistanceUnit

    private val metricViews: Array<View>
        get() = arrayOf<View>(
            findViewById<BrandAwareCircle>(R.id.calories_circle), findViewById<TextView>(R.id.amount_calories),
            findViewById<BrandAwareCircle>(R.id.time_circle), findViewById<TextView>(R.id.minutes_of_exercise),
            findViewById<BrandAwareCircle>(R.id.distance_circle), findViewById<TextView>(R.id.distance_value)
        )

    override fun setActivityStatistics(items: List<ListItem>) {
        val activities: List<ActivityDiaryDayItem> = activityDayItems(items)
        val completedActivities = activities.filter { it.isDone() }

        // Fall back to all activities when none of them is completed.
        val activityMetrics = if (completedActivities.isNotEmpty()) {
            presenter.calculateMetrics(completedActivities)
        } else {
            presenter.calculateMetrics(activities)
        }

        // Each key must be present in the presenter's map; a missing one throws
        // NullPointerException here.
        val kcal = activityMetrics["kcal"]!!
        val time = activityMetrics["time"]!!
        val distance = activityMetrics["distance"]!!

        // Goes through presenter.view rather than this, so the values reach whichever view the
        // presenter holds.
        presenter.view.setCalories(kcal.toInt())
        presenter.view.setTime(time.toInt())
        presenter.view.setDistance(Distance(distance, distanceUnit))
    }

    override fun setCalories(kcal: Int) {
        findViewById<TextView>(R.id.amount_calories).text = resources.getString(R.string.amount_kcal, kcal)
    }

    override fun setDistance(distance: Distance) {
        // Shows the value with one decimal, then a space and the unit's name string.
        val displayValue = formatOneDecimal(distance.value)
        val displayUnit = resources.getString(distance.unit.nameResId)
        findViewById<TextView>(R.id.distance_value).text = "$displayValue $displayUnit"
    }

    override fun setTime(time: Int) {
        findViewById<TextView>(R.id.minutes_of_exercise).text = resources.getString(R.string.duration_minute_short, time)
    }
}
