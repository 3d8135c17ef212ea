/*
 * View-scoped Dagger component that declares nothing itself and takes every method from
 * AchievementsViewComponent.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.achievements.injection.component.AchievementsViewComponent

@ViewScope
@Component
interface FitnessViewAchievementsComponent : AchievementsViewComponent
