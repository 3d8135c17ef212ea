/*
 * Declares an injectable interactor that holds a field-injected activity duration calculator and a
 * result type pairing calories with a duration in minutes.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator

import javax.inject.Inject

class ActivityStatisticsInteractor @Inject constructor() {

    class Result(val kcal: Int, val durationInMinutes: Int)

    @Inject
    lateinit var durationCalculator: ActivityDurationCalculator

}
