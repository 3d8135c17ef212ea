package velrato.android.features.habits.injection

import android.view.View
import androidx.fragment.app.FragmentActivity
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.injection.component.HabitViewComponent

/**
 * Hands out the habit components; the app sets how they are built (setAppHabitsInjector) before
 * any habit screen or view injects itself.
 */
class InjectorHabits {

    companion object {
        private lateinit var habitsInjector: IAppHabitsInjector

        fun setAppHabitsInjector(injector: IAppHabitsInjector) {
            habitsInjector = injector
        }

        fun getComponent(activity: FragmentActivity): HabitActivityComponent = habitsInjector.createActivityComponent(activity)

        fun getComponent(view: View): HabitViewComponent = habitsInjector.createViewComponent(view)

        fun injector(activity: FragmentActivity): HabitActivityComponent = getComponent(activity)

        fun injector(view: View): HabitViewComponent = getComponent(view)

        fun getFeaturesComponent(view: View): HabitViewComponent = getComponent(view)
    }
}
