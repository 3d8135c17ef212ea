/*
 * Dagger factory exposing the module activity's lifecycle, so injected objects follow the activity
 * rather than any fragment.
 */
package velrato.android.common.injection.module.app

import androidx.lifecycle.Lifecycle
import dagger.internal.Factory
import dagger.internal.Preconditions

class AppActivityModule_ProvidesLifecycleFactory(val module: AppActivityModule) : Factory<Lifecycle> {
    override fun get(): Lifecycle {
        val lifecycle: Lifecycle = module.activity.lifecycle
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method")
        return lifecycle
    }
}
