/*
 * Builds the habit feature's Dagger components from an activity or a view; callers then use the
 * returned component to inject that activity or view.
 */
package velrato.android.features.habits.injection

import android.view.View
import androidx.fragment.app.FragmentActivity
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.injection.component.HabitViewComponent

interface IAppHabitsInjector {

    fun createActivityComponent(activity: FragmentActivity): HabitActivityComponent

    fun createViewComponent(view: View): HabitViewComponent
}
