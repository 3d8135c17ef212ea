/*
 * Implements Dagger's MembersInjector for ChallengeLeaderboardFragment, the hook Dagger calls to
 * populate injected members of an existing fragment instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view;

import dagger.MembersInjector;

public final class ChallengeLeaderboardFragment_MembersInjector implements MembersInjector<ChallengeLeaderboardFragment> {
  @Override
  public void injectMembers(ChallengeLeaderboardFragment instance) {
    throw null;
  }
}
