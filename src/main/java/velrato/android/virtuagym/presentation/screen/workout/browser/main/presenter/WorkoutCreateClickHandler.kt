/*
 * Rx click callback that forwards create-workout clicks to the presenter, ignoring the Unit
 * payload.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter

import kotlin.Unit
import rx.functions.Action1

class WorkoutCreateClickHandler(private val presenter: WorkoutOverviewPresenter) : Action1<Unit> {
    override fun call(unit: Unit) {
        presenter.onCreateWorkoutClicked()
    }
}
