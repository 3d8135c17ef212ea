/*
 * Makes sure habit data exists before the intake screen shows it. loadHabits creates default
 * habits only when none exist, suspends until that Rx work completes, and then notifies the
 * attached View. The View must be assigned before loadHabits runs.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.habit.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import kotlinx.coroutines.rx1.await
import javax.inject.Inject

class HabitIntakePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var habitInteractor: HabitInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var firebaseAnalyticsInteractor: FirebaseAnalyticsInteractor

    interface View {
        fun onFlowCompleted()
        fun onHabitsLoaded()
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so the host must
     * set it before loading starts.
     */
    lateinit var view: View

    suspend fun loadHabits() {
        // Creating defaults only when the store is empty means repeated loads do not seed defaults
        // again.
        if (!habitInteractor.hasHabits()) {
            habitInteractor.createDefaultHabits().await()
        }
        view.onHabitsLoaded()
    }
}
