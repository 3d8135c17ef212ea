/*
 * Dagger provider type declared for NeoHealthOneController, exposing it through get.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.internal.Factory;

public final class NeoHealthOneController_Factory implements Factory<NeoHealthOneController> {
  @Override
  public NeoHealthOneController get() {
    new NeoHealthOneController();
    throw null;
  }
}
