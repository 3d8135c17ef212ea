/*
 * Implements Dagger's MembersInjector for ChallengeLeaderboardInteractor, the hook Dagger calls to
 * populate injected members of an existing interactor instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model;

import dagger.MembersInjector;

public final class ChallengeLeaderboardInteractor_MembersInjector implements MembersInjector<ChallengeLeaderboardInteractor> {
  @Override
  public void injectMembers(ChallengeLeaderboardInteractor instance) {
    throw null;
  }
}
