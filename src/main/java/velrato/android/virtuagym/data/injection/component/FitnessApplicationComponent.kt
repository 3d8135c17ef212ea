package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.scope.app.AppApplicationScope

/**
 * Application-scoped Dagger component that inherits all of its provision methods from
 * ApplicationComponent and declares none here.
 */
@AppApplicationScope
@Component
interface FitnessApplicationComponent : ApplicationComponent
