/*
 * Presenter for the weekly habit overview. It holds the injected navigator and habit interactor,
 * plus the view it feeds. The view must be assigned before anything calls back into it, because
 * `view` is lateinit.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits

import javax.inject.Inject

class HabitPlanOverviewWidgetPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var navigatorHabits: NavigatorHabits
    @Inject
    lateinit var habitInteractor: HabitInteractor
    lateinit var view: View

    interface View {
        fun showHabits(weeklyGoals: List<Habit>)
    }

}
