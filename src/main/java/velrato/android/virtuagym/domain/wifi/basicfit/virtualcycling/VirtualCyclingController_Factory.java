/*
 * Dagger Factory for VirtualCyclingController; a component calls get() each time it needs a
 * controller instance.
 */
package velrato.android.virtuagym.domain.wifi.basicfit.virtualcycling;

import dagger.internal.Factory;

public final class VirtualCyclingController_Factory implements Factory<VirtualCyclingController> {
  @SuppressWarnings("unchecked")
  @Override
  public VirtualCyclingController get() {
    throw null;
  }
}
