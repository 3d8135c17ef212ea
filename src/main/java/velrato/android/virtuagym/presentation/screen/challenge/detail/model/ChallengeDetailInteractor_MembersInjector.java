/*
 * Implements Dagger's MembersInjector for ChallengeDetailInteractor, the hook Dagger calls to
 * populate injected members of an existing interactor.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.model;

import dagger.MembersInjector;

public final class ChallengeDetailInteractor_MembersInjector implements MembersInjector<ChallengeDetailInteractor> {
  @Override
  public void injectMembers(ChallengeDetailInteractor instance) {
    throw null;
  }
}
