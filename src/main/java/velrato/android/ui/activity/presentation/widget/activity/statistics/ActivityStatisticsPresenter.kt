/*
 * Sums a day's diary items into three totals keyed by name. The interactor's duration calculator
 * supplies each activity's minutes.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

import velrato.android.common.data.unit.Distance
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import javax.inject.Inject

/**
 * Totals of a day's activities: calories, minutes of exercise and distance.
 */
class ActivityStatisticsPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var interactor: ActivityStatisticsInteractor

    /**
     * Must be assigned before any call that reaches the View; calculateMetrics doesn't use it.
     */
    lateinit var view: View

    /** "kcal", "time" (minutes, rests not counted) and "distance" summed over the activities. */
    fun calculateMetrics(items: List<ActivityDiaryDayItem>): Map<String, Float> {
        var kcal = 0f
        var minutes = 0f
        var distance = 0f
        items.forEach { item ->
            val activity = item.activity ?: return@forEach
            kcal += activity.kcal
            minutes += interactor.durationCalculator
                .calculateActivityDuration(activity, item.activityEditableData.definition.type, false).totalMinutes
            distance += activity.distance.value
        }
        // Items without an activity add nothing, and an empty list gives zeros. Example: kcal 100
        // and 50, durations of 30 and 20 minutes, and distance values 5 and 0 give kcal 150, time
        // 50 and distance 5.
        return mapOf("kcal" to kcal, "time" to minutes, "distance" to distance)
    }

    interface View {
        fun setActivityStatistics(items: List<ListItem>)
        fun setCalories(kcal: Int)
        fun setTime(time: Int)
        fun setDistance(distance: Distance)
    }
}
