/*
 * Dagger Factory through which a component requests CoachClientUnsubscribeInteractor instances by
 * calling get on this provider.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model;

import dagger.internal.Factory;

public final class CoachClientUnsubscribeInteractor_Factory implements Factory<CoachClientUnsubscribeInteractor> {
  @Override
  public CoachClientUnsubscribeInteractor get() {
    throw null;
  }
}
