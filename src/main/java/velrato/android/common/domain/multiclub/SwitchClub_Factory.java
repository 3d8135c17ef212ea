/*
 * Declares the Dagger Factory through which SwitchClub is requested.
 */
package velrato.android.common.domain.multiclub;

import dagger.internal.Factory;

public final class SwitchClub_Factory implements Factory<SwitchClub> {
  @Override
  public SwitchClub get() {
    throw null;
  }
}
