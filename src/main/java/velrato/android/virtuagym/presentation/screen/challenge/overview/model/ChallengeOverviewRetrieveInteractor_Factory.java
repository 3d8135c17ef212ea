/*
 * Dagger Factory binding for ChallengeOverviewRetrieveInteractor; get() calls the interactor's
 * no-argument constructor when the graph requests one.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.model;

import dagger.internal.Factory;

public final class ChallengeOverviewRetrieveInteractor_Factory implements Factory<ChallengeOverviewRetrieveInteractor> {
  @Override
  public ChallengeOverviewRetrieveInteractor get() {
    new ChallengeOverviewRetrieveInteractor();
    throw null;
  }
}
