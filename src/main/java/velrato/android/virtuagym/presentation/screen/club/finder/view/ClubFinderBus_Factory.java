/*
 * Dagger Factory returning a fresh ClubFinderBus on every get call, alongside an empty nested
 * InstanceHolder class.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view;

import dagger.internal.Factory;

public final class ClubFinderBus_Factory implements Factory<ClubFinderBus> {
  

  public ClubFinderBus get() {
    return new ClubFinderBus();
  }

  public static final class InstanceHolder {
  }
}
