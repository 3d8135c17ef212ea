/*
 * Dagger component at activity scope with one injection target.
 */
package velrato.android.features.achievements.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.features.achievements.presentation.view.AchievementActivity

/**
 * No modules or dependencies are declared here.
 */
@Component
@ActivityScope
interface AchievementsActivityComponent {
    fun injectAchievementActivity(achievementActivity: AchievementActivity)
}
