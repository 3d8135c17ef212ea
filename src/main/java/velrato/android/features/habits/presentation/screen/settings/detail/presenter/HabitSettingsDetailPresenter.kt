/*
 * Links the habit settings screen to storage: showHabit turns a habit into a display item through
 * the interactor and hands it to the view, while saveHabit stamps the habit and passes it to the
 * data mapper. The view must be assigned before showHabit is called.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.presenter

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem

import javax.inject.Inject

import rx.Single

/**
 * Shows one habit's settings and stores the changes made to them.
 */
class HabitSettingsDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var habitFactory: HabitFactory

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var settingsDetailInteractor: HabitSettingsDetailInteractor

    /**
     * Public so that the activity can track the screen with it on resume.
     */
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    lateinit var view: View

    interface View {
        fun showHabit(item: HabitSettingsDetailItem)
    }

    fun showHabit(habit: Habit) {
        view.showHabit(settingsDetailInteractor.createItem(habit))
    }

    /**
     * Marks the habit changed, so the next sync sends it, and stores it.
     */
    fun saveHabit(habit: Habit): Single<Int> {
        habit.dirty = true
        // Both stamps are written before the Single is returned, so they stay on the object even
        // if the store fails.
        habit.modified = Timestamp.FACTORY.now()
        return habitDataMapper.replace(listOf(habit))
    }
}
