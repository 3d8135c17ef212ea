/*
 * Holds process-wide injection state for the achievements feature in static fields. Both fields
 * must be assigned before any lookup. Each lookup hands the view to the installed injector and
 * returns the component it builds.
 */
package velrato.android.features.achievements.injection

import android.view.View
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.features.achievements.injection.component.AchievementsViewComponent

class InjectorAchievements {

    companion object {

        lateinit var applicationComponent: ApplicationComponent
        /**
         * Reading this before assignment throws, so the host must set it before any badge, dialog
         * or holder asks for a component.
         */
        lateinit var appInjector: IAppAchievementsInjector

        fun createViewComponent(view: View?): AchievementsViewComponent {
            // A null view throws here at the `!!` before the injector is reached.
            return appInjector.createViewComponent(view!!)
        }

        /** The same lookup under the name the badge and dialog call. */
        fun getComponent(view: View?): AchievementsViewComponent = createViewComponent(view)
    }
}
