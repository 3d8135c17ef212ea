/*
 * Dagger members injector type declared for NeoHealthOneController's injected command factory.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.MembersInjector;

public final class NeoHealthOneController_MembersInjector implements MembersInjector<NeoHealthOneController> {
  @Override
  public void injectMembers(NeoHealthOneController instance) {
    throw null;
  }
}
