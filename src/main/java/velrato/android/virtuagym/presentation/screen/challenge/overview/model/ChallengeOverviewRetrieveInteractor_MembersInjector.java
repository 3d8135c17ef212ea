/*
 * Dagger MembersInjector for ChallengeOverviewRetrieveInteractor, which the graph uses to fill
 * injected fields on an existing instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.model;

import dagger.MembersInjector;

public final class ChallengeOverviewRetrieveInteractor_MembersInjector implements MembersInjector<ChallengeOverviewRetrieveInteractor> {
  @Override
  public void injectMembers(ChallengeOverviewRetrieveInteractor instance) {
    throw null;
  }
}
