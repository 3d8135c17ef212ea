/*
 * Dagger Factory that returns a new NeoHealthBus from its no-argument constructor on each get()
 * call.
 */
package velrato.android.virtuagym.presentation.screen.connectionoverview.neohealth;

import dagger.internal.Factory;

public final class NeoHealthBus_Factory implements Factory {
  @Override
  public Object get() {
    // Each call yields a distinct bus, so two callers share one only if the component caches the
    // binding.
    return new NeoHealthBus();
  }

  public static final class InstanceHolder {}
}
