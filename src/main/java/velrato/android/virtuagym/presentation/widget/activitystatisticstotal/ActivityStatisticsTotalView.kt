/*
 * Shows four totals in an inflated layout and serves as the view of its own presenter. init
 * inflates the layout and, outside the layout editor, injects the presenter and registers itself
 * with it. setData must come after this, because it reads presenter fields. It stores the item on
 * the presenter and writes calories, minutes and fitness points as formatted numbers. It writes
 * the distance and its label according to the injected unit, converting kilometres to miles when
 * needed.
 */
package velrato.android.virtuagym.presentation.widget.activitystatisticstotal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.virtuagym.client.android.R

import javax.inject.Inject

import kotlin.math.ceil

class ActivityStatisticsTotalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
        ActivityStatisticsTotalPresenter.View {
    @Inject
    lateinit var presenter: ActivityStatisticsTotalPresenter

    init {
        inflate(context, R.layout.widget_activity_total_statistics, this)

        // In edit mode injection is skipped, so presenter stays uninitialised and setData would
        // throw.
        if (!isInEditMode) {
            (Injector.viewComponent(this) as DaggerFitnessViewComponent).inject(this)
            presenter.view = this
        }
    }

    override fun setCaloriesBurned(valueText: String) {
        // Each setter looks up its TextView by id on every call.
        val caloriesView = findViewById<TextView>(R.id.calories)
        caloriesView.text = valueText
    }

    override fun setMinutesOfExercise(valueText: String) {
        val minutesView = findViewById<TextView>(R.id.minutes_of_exercise)
        minutesView.text = valueText
    }

    override fun setTotalTraveled(valueText: String) {
        val totalView = findViewById<TextView>(R.id.total_traveled)
        totalView.text = valueText
    }

    override fun setFitnessPoints(valueText: String) {
        val fitnessPointsView = findViewById<TextView>(R.id.fitness_points)
        fitnessPointsView.text = valueText
    }

    override fun setTotalTraveledLabelText(stringResId: Int) {
        val totalLabelView = findViewById<TextView>(R.id.total_traveled_label)
        totalLabelView.setText(stringResId)
    }

    fun setData(item: ActivityStatisticsTotalItem) {
        presenter.item = item

        presenter.view.setCaloriesBurned(presenter.formatValue(presenter.item.caloriesBurned))
        presenter.view.setMinutesOfExercise(presenter.formatValue(presenter.item.totalMin))

        when (presenter.distanceUnit) {
            DistanceUnit.KM -> presenter.view.setTotalTraveled(presenter.formatValue(presenter.item.totalKm))
            // totalKm is already whole, and the converted value is rounded up. For example, if the
            // converter returned 6.21 miles, the view would show 7.
            DistanceUnit.MILES -> {
                // Round up to whole miles
                val km = presenter.item.totalKm.toFloat()
                val miles = presenter.distanceConverter.kmToMiles(km)
                val totalMiles = ceil(miles.toDouble()).toLong()
                presenter.view.setTotalTraveled(presenter.formatValue(totalMiles))
            }
        }

        presenter.view.setFitnessPoints(presenter.formatValue(presenter.item.fitnessPoints))

        // The label is picked by the same unit as the number above, so the number and its label
        // always agree.
        when (presenter.distanceUnit) {
            DistanceUnit.KM -> presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new)
            DistanceUnit.MILES -> presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp)
        }
    }
}
