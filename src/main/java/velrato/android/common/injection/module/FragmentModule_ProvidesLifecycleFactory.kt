/*
 * Provides the Fragment's own Lifecycle rather than its activity's, so injected observers follow
 * the fragment's create and destroy events.
 */
package velrato.android.common.injection.module

import androidx.lifecycle.Lifecycle
import dagger.internal.Factory
import dagger.internal.Preconditions

class FragmentModule_ProvidesLifecycleFactory(val module: FragmentModule) : Factory<Lifecycle> {

    override fun get(): Lifecycle {
        val lifecycle: Lifecycle = module.fragment.lifecycle
        return Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method")
    }
}
