/*
 * Implements Dagger's MembersInjector for ChallengeLeaderboardHeaderItemViewHolder, the hook
 * Dagger calls to populate injected members of an existing header row view holder.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.view;

import dagger.MembersInjector;

public final class ChallengeLeaderboardHeaderItemViewHolder_MembersInjector implements MembersInjector<ChallengeLeaderboardHeaderItemViewHolder> {
  @Override
  public void injectMembers(ChallengeLeaderboardHeaderItemViewHolder instance) {
    throw null;
  }
}
