package velrato.android.features.achievements.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope

/**
 * Dagger component at fragment scope for the achievement fragments; it declares no bindings of its own.
 */
@Component
@FragmentScope
interface AchievementsFragmentComponent
