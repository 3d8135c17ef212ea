package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.scope.app.AppFragmentScope

/**
 * Fragment-scoped Dagger component with an empty body; its whole surface comes from
 * FragmentComponent.
 */
@AppFragmentScope
@Component
interface FitnessFragmentComponent : FragmentComponent
