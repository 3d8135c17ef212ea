/*
 * Implements Dagger's MembersInjector for ChallengeDetailPresenter, the hook Dagger calls to
 * populate injected members of an existing presenter.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.presenter;

import dagger.MembersInjector;

public final class ChallengeDetailPresenter_MembersInjector implements MembersInjector<ChallengeDetailPresenter> {
  @Override
  public void injectMembers(ChallengeDetailPresenter instance) {
    throw null;
  }
}
