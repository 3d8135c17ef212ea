/*
 * Hands out the Lifecycle of the activity held by ActivityModule, read on each get(), so every
 * consumer observes that activity's own lifecycle.
 */
package velrato.android.common.injection.module

import androidx.lifecycle.Lifecycle
import dagger.internal.Factory
import dagger.internal.Preconditions

class ActivityModule_ProvidesLifecycleFactory(val module: ActivityModule) : Factory<Lifecycle> {

    override fun get(): Lifecycle {
        val lifecycle: Lifecycle = module.activity.lifecycle
        return Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method")
    }
}
