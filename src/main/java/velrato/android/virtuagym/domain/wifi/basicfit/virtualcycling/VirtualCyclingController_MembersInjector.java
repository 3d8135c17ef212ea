/*
 * Dagger MembersInjector for VirtualCyclingController, used to fill the injectable members of an
 * existing controller.
 */
package velrato.android.virtuagym.domain.wifi.basicfit.virtualcycling;

import dagger.MembersInjector;

public final class VirtualCyclingController_MembersInjector implements MembersInjector<VirtualCyclingController> {

  @Override
  public void injectMembers(VirtualCyclingController instance) {
    throw null;
  }
}
