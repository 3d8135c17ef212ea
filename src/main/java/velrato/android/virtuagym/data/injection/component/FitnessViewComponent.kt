package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ViewComponent
import velrato.android.common.injection.scope.app.AppViewScope

/**
 * View-scoped Dagger component whose members all come from ViewComponent.
 */
@AppViewScope
@Component
interface FitnessViewComponent : ViewComponent
