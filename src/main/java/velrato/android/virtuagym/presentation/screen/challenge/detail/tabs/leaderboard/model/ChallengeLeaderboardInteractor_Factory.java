/*
 * Implements Dagger's Factory for ChallengeLeaderboardInteractor, the provider Dagger asks
 * whenever a dependent class needs this interactor object.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model;

import dagger.internal.Factory;

public final class ChallengeLeaderboardInteractor_Factory implements Factory<ChallengeLeaderboardInteractor> {
  @Override
  public ChallengeLeaderboardInteractor get() {
    throw null;
  }
}
