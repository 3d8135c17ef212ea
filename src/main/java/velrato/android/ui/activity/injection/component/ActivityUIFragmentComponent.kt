/*
 * Declares the fragment-scoped Dagger component that InjectorActivityUI builds from a
 * FragmentModule over ApplicationComponent; its single inject method fills the @Inject members of
 * WorkoutDetailHeaderDetailFragment.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderDetailFragment
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.FragmentModule
import velrato.android.common.injection.scope.FragmentScope

@Component(
    modules = [FragmentModule::class],
    dependencies = [ApplicationComponent::class]
)
@FragmentScope
interface ActivityUIFragmentComponent {
    // BEGIN views (the classes that inject themselves through this component)
    fun inject(fragment: WorkoutDetailHeaderDetailFragment)
    // END views
}
