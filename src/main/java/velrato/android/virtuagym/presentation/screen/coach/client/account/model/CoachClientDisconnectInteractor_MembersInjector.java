/*
 * Dagger MembersInjector for CoachClientDisconnectInteractor, the hook a component calls to fill
 * injected members of an interactor it already holds.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model;

import dagger.MembersInjector;

public final class CoachClientDisconnectInteractor_MembersInjector implements MembersInjector<CoachClientDisconnectInteractor> {
  @Override
  public void injectMembers(CoachClientDisconnectInteractor instance) {
    throw null;
  }
}
