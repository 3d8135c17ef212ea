package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope

/**
 * Dagger component at fragment scope for the habit fragments; it declares no injection methods.
 */
@Component
@FragmentScope
interface HabitFragmentComponent
