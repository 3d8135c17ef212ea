/*
 * Implements Dagger's MembersInjector for ChallengeLeaderboardUserItemViewHolder, the hook Dagger
 * calls to populate injected members of an existing user row view holder.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view;

import dagger.MembersInjector;

public final class ChallengeLeaderboardUserItemViewHolder_MembersInjector implements MembersInjector<ChallengeLeaderboardUserItemViewHolder> {
  @Override
  public void injectMembers(ChallengeLeaderboardUserItemViewHolder instance) {
    throw null;
  }
}
