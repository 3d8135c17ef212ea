/*
 * Dagger Factory whose get() builds a fresh ChallengeAdapterBus on every call and keeps no cached
 * instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview;

import dagger.internal.Factory;

public final class ChallengeAdapterBus_Factory implements Factory<ChallengeAdapterBus> {
  @Override
  public ChallengeAdapterBus get() {
    return new ChallengeAdapterBus();
  }

  public static final class InstanceHolder {
  }
}
