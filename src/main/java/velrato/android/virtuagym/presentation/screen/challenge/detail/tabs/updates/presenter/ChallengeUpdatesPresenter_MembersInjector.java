/*
 * Dagger MembersInjector for ChallengeUpdatesPresenter, which the graph uses to set injected
 * fields on a presenter it did not construct.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter;

import dagger.MembersInjector;

public final class ChallengeUpdatesPresenter_MembersInjector implements MembersInjector<ChallengeUpdatesPresenter> {
  @Override
  public void injectMembers(ChallengeUpdatesPresenter instance) {
    throw null;
  }
}
