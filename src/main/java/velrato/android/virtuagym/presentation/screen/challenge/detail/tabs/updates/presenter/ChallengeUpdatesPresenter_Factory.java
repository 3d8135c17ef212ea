/*
 * Dagger Factory binding for ChallengeUpdatesPresenter; get() calls the presenter's no-argument
 * constructor when the graph asks for one.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter;

import dagger.internal.Factory;

public final class ChallengeUpdatesPresenter_Factory implements Factory<ChallengeUpdatesPresenter> {
  @Override
  public ChallengeUpdatesPresenter get() {
    new ChallengeUpdatesPresenter();
    throw null;
  }
}
