package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.scope.ViewScope

/**
 * View-scoped graph, built from ViewModule plus the application component's bindings.
 */
@Component(
    modules = [ViewModule::class],
    dependencies = [ApplicationComponent::class]
)
@ViewScope
interface ActivityUIViewComponent
