/*
 * Builds a ResourceRetrieverImpl around the ApplicationModule's context in the static
 * providesResourceRetriever helper and returns it typed as the ResourceRetriever interface.
 */
package velrato.android.common.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.resource.ResourceRetrieverImpl;

public final class ApplicationModule_ProvidesResourceRetrieverFactory implements Factory {
  @Override
  public Object get() {
    throw null;
  }

  public static ResourceRetriever providesResourceRetriever(ApplicationModule instance) {
    // Each call constructs a new instance with nothing cached, so two calls give two distinct
    // objects sharing the same context.
    ResourceRetriever result = new ResourceRetrieverImpl(instance.context);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
