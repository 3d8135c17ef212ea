/*
 * Dagger MembersInjector for ChallengeUpdatesRetrieveInteractor, used by the graph to fill
 * injected fields on an already-built instance.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model;

import dagger.MembersInjector;

public final class ChallengeUpdatesRetrieveInteractor_MembersInjector implements MembersInjector<ChallengeUpdatesRetrieveInteractor> {
  @Override
  public void injectMembers(ChallengeUpdatesRetrieveInteractor instance) {
    throw null;
  }
}
