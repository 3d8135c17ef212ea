/*
 * Holds the injected distance unit and converter, the view it writes to, and the current item. The
 * view's setData assigns item and drives all the formatting, calling formatValue for each number.
 * Both view and item are lateinit, so they must be assigned before anything reads them.
 */
package velrato.android.virtuagym.presentation.widget.activitystatisticstotal

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.presentation.base.Presenter

import java.text.NumberFormat

import javax.inject.Inject

class ActivityStatisticsTotalPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var distanceConverter: DistanceConverter

    internal lateinit var view: View

    internal lateinit var item: ActivityStatisticsTotalItem

    interface View {
        fun setCaloriesBurned(valueText: String)

        fun setMinutesOfExercise(valueText: String)

        fun setTotalTraveled(valueText: String)

        fun setFitnessPoints(valueText: String)

        fun setTotalTraveledLabelText(stringResId: Int)
    }

    /**
     * Uses default-locale grouping, so 12345 becomes "12,345" in an English locale.
     */
    fun formatValue(value: Long) = NumberFormat.getInstance().format(value)
}
