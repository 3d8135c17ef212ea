/*
 * Holds the state behind the habits week overview card: injected interactor, navigator and club
 * feature flags, the last loaded habit weeks and the view callbacks. The widget sets these
 * members, reads them and drives loading.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import javax.inject.Inject

class HabitsWeekOverviewWidgetPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor
    @Inject
    lateinit var navigatorHabits: NavigatorHabits
    @Inject
    lateinit var clubFeatures: ClubFeatures

    lateinit var view: View

    /**
     * Empty until a load finishes. The card's click handler reads it to choose between the
     * overview and the empty-state screen.
     */
    var habitWeeks: List<HabitWeek> = listOf()

    interface View {
        fun showHabits(habits: List<HabitWeek>)
        fun showEnabledHabits()
        fun hideEnabledHabits()
        fun showWidget()
        fun hideWidget()
        fun hideDisabledHabits()
        fun showDisabledHabits()
    }
}
