/*
 * Dagger MembersInjector for MerakiWifiInteractor, used to fill the injectable members of an
 * existing instance.
 */
package velrato.android.virtuagym.domain.wifi.meraki;

import dagger.MembersInjector;

public final class MerakiWifiInteractor_MembersInjector implements MembersInjector<MerakiWifiInteractor> {

  @Override
  public void injectMembers(MerakiWifiInteractor instance) {
    throw null;
  }
}
