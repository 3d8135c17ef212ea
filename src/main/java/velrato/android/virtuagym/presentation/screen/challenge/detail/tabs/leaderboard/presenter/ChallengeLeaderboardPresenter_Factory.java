/*
 * Implements Dagger's Factory for ChallengeLeaderboardPresenter, the provider Dagger asks whenever
 * a dependent class needs this leaderboard presenter object.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.presenter;

import dagger.internal.Factory;

public final class ChallengeLeaderboardPresenter_Factory implements Factory<ChallengeLeaderboardPresenter> {
  @Override
  public ChallengeLeaderboardPresenter get() {
    new ChallengeLeaderboardPresenter();
    throw null;
  }
}
