/*
 * Declares an application-scoped Dagger component that exposes no members.
 */
package velrato.android.features.achievements.injection.component

import dagger.Component
import velrato.android.common.injection.scope.app.AppApplicationScope

@Component
@AppApplicationScope
interface AchievementsApplicationComponent
