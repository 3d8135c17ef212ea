/*
 * Dagger factory supplying the fragment's own lifecycle, which can end while the host activity is
 * still alive.
 */
package velrato.android.common.injection.module.app

import androidx.lifecycle.Lifecycle
import dagger.internal.Factory
import dagger.internal.Preconditions

class AppFragmentModule_ProvidesLifecycleFactory(val module: AppFragmentModule) : Factory<Lifecycle> {
    override fun get(): Lifecycle {
        val lifecycle: Lifecycle = module.fragment.lifecycle
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method")
        return lifecycle
    }
}
