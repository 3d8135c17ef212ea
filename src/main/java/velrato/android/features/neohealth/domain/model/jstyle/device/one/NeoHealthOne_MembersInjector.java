/*
 * Dagger members injector type declared for the NeoHealthOne device model's injected fields.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.MembersInjector;

public final class NeoHealthOne_MembersInjector implements MembersInjector<NeoHealthOne> {
  @Override
  public void injectMembers(NeoHealthOne instance) {
    throw null;
  }
}
