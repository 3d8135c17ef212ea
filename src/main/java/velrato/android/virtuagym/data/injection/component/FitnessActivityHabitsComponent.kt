/*
 * Activity-scoped Dagger component that declares no methods of its own and inherits all of them
 * from HabitActivityComponent.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.scope.app.AppActivityScope
import velrato.android.features.habits.injection.component.HabitActivityComponent

@AppActivityScope
@Component
interface FitnessActivityHabitsComponent : HabitActivityComponent
