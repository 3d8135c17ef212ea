/*
 * Declares an activity-scoped Dagger component built from ActivityModule on top of
 * ApplicationComponent; it declares no inject or provision methods of its own.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.injection.scope.ActivityScope

@Component(
    modules = [ActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
@ActivityScope
interface ActivityUIActivityComponent
