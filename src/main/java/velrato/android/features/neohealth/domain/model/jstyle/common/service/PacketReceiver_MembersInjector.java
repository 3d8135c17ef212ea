/*
 * Dagger MembersInjector for PacketReceiver. injectMembers is the hook for serviceBus,
 * activityForDayDecoder and detailedActivityForDayDecoder.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.service;

import dagger.MembersInjector;

public final class PacketReceiver_MembersInjector
    implements MembersInjector<PacketReceiver> {
  @Override
  public void injectMembers(PacketReceiver instance) {
    throw null;
  }
}
