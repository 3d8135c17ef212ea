/*
 * Dagger factory for a JStyleServiceBus. The static provideJStyleServiceBus asks the given module
 * for the bus and fails with a NullPointerException carrying the message below if the module
 * returns null. The instance get() throws NullPointerException.
 */
package velrato.android.features.neohealth.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleServiceBus;

public final class JStyleServiceModule_ProvidesJStyleServiceBusFactory implements Factory<JStyleServiceBus> {
  /**
   * The module must be non-null, since it is dereferenced before any check runs.
   */
  public static JStyleServiceBus provideJStyleServiceBus(JStyleServiceModule instance) {
    JStyleServiceBus result = instance.provideJStyleServiceBus();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public JStyleServiceBus get() {
    throw null;
  }
}
