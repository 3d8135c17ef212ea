/*
 * Dagger Factory through which a component requests CoachClientDisconnectInteractor instances by
 * calling get on this provider.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model;

import dagger.internal.Factory;

public final class CoachClientDisconnectInteractor_Factory implements Factory<CoachClientDisconnectInteractor> {
  @Override
  public CoachClientDisconnectInteractor get() {
    throw null;
  }
}
