/*
 * Implements Dagger's MembersInjector for ChallengeLeaderboardPresenter, the hook Dagger calls to
 * populate injected members of an existing presenter instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter;

import dagger.MembersInjector;

public final class ChallengeLeaderboardPresenter_MembersInjector implements MembersInjector<ChallengeLeaderboardPresenter> {
  @Override
  public void injectMembers(ChallengeLeaderboardPresenter instance) {
    throw null;
  }
}
