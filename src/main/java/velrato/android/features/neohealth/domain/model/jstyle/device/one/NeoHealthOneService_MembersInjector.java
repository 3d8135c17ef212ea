/*
 * Dagger members injector type declared for NeoHealthOneService.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.MembersInjector;

public final class NeoHealthOneService_MembersInjector implements MembersInjector<NeoHealthOneService> {
  @Override
  public void injectMembers(NeoHealthOneService instance) {
    throw null;
  }
}
