package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.scope.app.AppApplicationScope
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information.ChallengeInformationFragment
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter

/**
 * Application-scoped Dagger component that inherits its provision methods from
 * ApplicationComponent. The few classes that inject themselves through the application component
 * (Injector.get().inject(this)) have their inject methods here; WeekPagerFragment is internal, so its
 * inject method is only on DaggerFitnessApplicationComponent (Injector.component returns that class).
 */
@AppApplicationScope
@Component
interface FitnessApplicationComponent : ApplicationComponent {
    fun inject(challengeInformationFragment: ChallengeInformationFragment)
    fun inject(streamItemActivitiesListItemAdapter: StreamItemActivitiesListItemAdapter)
}
