/*
 * Dagger Factory for MerakiWifiInteractor; a component calls get() each time it needs an instance.
 */
package velrato.android.virtuagym.domain.wifi.meraki;

import dagger.internal.Factory;

public final class MerakiWifiInteractor_Factory implements Factory<MerakiWifiInteractor> {
  @SuppressWarnings("unchecked")
  @Override
  public MerakiWifiInteractor get() {
    throw null;
  }
}
