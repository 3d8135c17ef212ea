/*
 * Dagger component in activity scope, with members-injection methods for the habit settings,
 * settings detail and overview activities. Each call fills the injected fields of the given
 * activity and returns nothing. It declares no modules or dependencies.
 */
package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity

@Component
@ActivityScope
interface HabitActivityComponent {

    fun injectSettings(activity: HabitSettingsActivity)

    fun injectOverview(activity: HabitsOverviewActivity)

    fun injectSettingsDetail(activity: HabitSettingsDetailActivity)
}
