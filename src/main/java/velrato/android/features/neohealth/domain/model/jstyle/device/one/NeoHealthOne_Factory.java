/*
 * Dagger provider type declared for the NeoHealthOne device model.
 */
package velrato.android.features.neohealth.domain.model.jstyle.device.one;

import dagger.internal.Factory;

public final class NeoHealthOne_Factory implements Factory<NeoHealthOne> {
  @Override
  public NeoHealthOne get() {
    throw null;
  }
}
