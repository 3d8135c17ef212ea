/*
 * Dagger Factory binding for ChallengeUpdatesRetrieveInteractor; the component graph calls get()
 * whenever it needs one.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model;

import dagger.internal.Factory;

public final class ChallengeUpdatesRetrieveInteractor_Factory implements Factory<ChallengeUpdatesRetrieveInteractor> {
  @Override
  public ChallengeUpdatesRetrieveInteractor get() {
    throw null;
  }
}
