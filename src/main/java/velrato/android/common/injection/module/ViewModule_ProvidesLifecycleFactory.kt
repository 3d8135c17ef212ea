/*
 * Finds the Lifecycle governing a View by walking its Context's wrapper chain to the first
 * LifecycleOwner. providesLifecycle throws NullPointerException on a null module and otherwise
 * delegates to provideLifecycle.
 */
package velrato.android.common.injection.module

import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dagger.internal.Factory
import dagger.internal.Preconditions

class ViewModule_ProvidesLifecycleFactory : Factory<Any> {

    override fun get(): Any {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun providesLifecycle(module: ViewModule?): Lifecycle = provideLifecycle(module!!)

        @JvmStatic
        fun provideLifecycle(module: ViewModule): Lifecycle {
            var context = module.context

            // Walk up the wrapped contexts until one that owns a lifecycle is found
            while (context is ContextWrapper) {
                // Only ContextWrappers are checked, so for a view themed by a ContextThemeWrapper
                // around an activity, the activity's lifecycle is found one step up.
                if (context is LifecycleOwner) {
                    val lifecycle = context.lifecycle
                    return Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable @Provides method")
                }
                context = context.baseContext
            }

            // Reached when the chain ends at a context that is not a wrapper without meeting a
            // LifecycleOwner.
            throw Exception("View is not part of an LifecycleOwner")
        }
    }
}
