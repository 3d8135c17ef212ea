/*
 * View-scoped Dagger component whose methods all come from HabitViewComponent; it declares none
 * itself.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.habits.injection.component.HabitViewComponent

@ViewScope
@Component
interface FitnessViewHabitsComponent : HabitViewComponent
