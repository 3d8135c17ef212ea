/*
 * Dagger provider that constructs a new bus on every get; all of them share events through the
 * static subjects.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.internal.Factory;

public final class NeoHealthOneServiceBus_Factory implements Factory<NeoHealthOneServiceBus> {
  @Override
  public NeoHealthOneServiceBus get() {
    return new NeoHealthOneServiceBus();
  }

  public static final class InstanceHolder {
  }
}
