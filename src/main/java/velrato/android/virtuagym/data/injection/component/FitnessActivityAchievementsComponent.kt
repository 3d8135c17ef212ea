/*
 * Declares an activity-scoped Dagger component that inherits every member of
 * AchievementsActivityComponent and names no modules or dependencies.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.scope.app.AppActivityScope
import velrato.android.features.achievements.injection.component.AchievementsActivityComponent

@AppActivityScope
@Component
internal interface FitnessActivityAchievementsComponent : AchievementsActivityComponent
