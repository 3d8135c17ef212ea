/*
 * Declares the view-scoped Dagger component that fills injected fields of the holder, badge and
 * dialog. Each type has two entry points with the same effect: a named one and an `inject`
 * overload. Dagger picks the overload from the argument's static type.
 */
package velrato.android.features.achievements.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.achievements.presentation.view.AchievementViewHolder
import velrato.android.features.achievements.presentation.widget.AchievementBadge
import velrato.android.features.achievements.presentation.widget.AchievementDialog

@Component
@ViewScope
interface AchievementsViewComponent {
    /**
     * These named methods and the `inject` overloads below are separate entry points for the same
     * three types.
     */
    fun injectViewHolder(holder: AchievementViewHolder)
    fun injectBadge(badge: AchievementBadge)
    fun injectDialog(dialog: AchievementDialog)

    // BEGIN inject overloads (the name the classes call: inject(this))
    fun inject(holder: AchievementViewHolder)
    /**
     * Because the overloads differ only in parameter type, the caller's declared type decides
     * which one runs.
     */
    fun inject(badge: AchievementBadge)
    fun inject(dialog: AchievementDialog)
    // END inject overloads
}
