/*
 * Dagger MembersInjector for CoachClientUnsubscribeInteractor, the hook a component calls to fill
 * injected members of an interactor it already holds.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.model;

import dagger.MembersInjector;

public final class CoachClientUnsubscribeInteractor_MembersInjector implements MembersInjector<CoachClientUnsubscribeInteractor> {
  @Override
  public void injectMembers(CoachClientUnsubscribeInteractor instance) {
    throw null;
  }
}
