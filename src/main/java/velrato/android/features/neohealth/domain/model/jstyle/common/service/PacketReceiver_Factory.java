/*
 * Dagger Factory binding for PacketReceiver, whose get method is the provider entry point.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.internal.Factory;

public final class PacketReceiver_Factory implements Factory<PacketReceiver> {
  @Override
  public PacketReceiver get() {
    new PacketReceiver();
    throw null;
  }
}
