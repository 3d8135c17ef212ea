package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.scope.app.AppActivityScope

/**
 * Activity-scoped; createActivityComponent supplies its modules and the application component.
 */
@Component
@AppActivityScope
internal interface FitnessActivityComponent : ActivityComponent
