/*
 * Holds the collaborators and shared state of the habit settings screen and adds no methods of its
 * own. The activity reaches through it to the settings and habit interactors, the navigator and
 * analytics, and registers itself as view. The subscriptions container collects the Rx work
 * started from toggles, so the activity can clear it in onPause.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class HabitSettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var settingsInteractor: HabitSettingsInteractor

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var navigator: NavigatorHabits

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    /**
     * This must be assigned before it is read, or it throws UninitializedPropertyAccessException;
     * the activity sets it at the end of onCreate.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * The activity implements this: getHabitName gives the localized name sent to analytics, and
     * showHabits receives the built rows.
     */
    interface View {
        fun getHabitName(habit: Habit): String
        fun showHabits(habits: List<HabitSettingsItem>)
    }
}
