/*
 * Dagger Factory binding for ChallengeOverviewPresenter; get() calls its no-argument constructor
 * when the graph needs a presenter.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.presenter;

import dagger.internal.Factory;

public final class ChallengeOverviewPresenter_Factory implements Factory<ChallengeOverviewPresenter> {
  @Override
  public ChallengeOverviewPresenter get() {
    new ChallengeOverviewPresenter();
    throw null;
  }
}
