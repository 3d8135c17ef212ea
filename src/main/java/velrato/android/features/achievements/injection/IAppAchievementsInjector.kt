/*
 * Declares the one hook through which the host builds the achievement view component for a view.
 */
package velrato.android.features.achievements.injection

import android.view.View
import velrato.android.features.achievements.injection.component.AchievementsViewComponent

interface IAppAchievementsInjector {
    fun createViewComponent(view: View): AchievementsViewComponent
}
