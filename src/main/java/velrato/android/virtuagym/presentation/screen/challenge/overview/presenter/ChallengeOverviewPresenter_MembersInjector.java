/*
 * Dagger MembersInjector for ChallengeOverviewPresenter, which sets injected fields on a presenter
 * that was built elsewhere.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.presenter;

import dagger.MembersInjector;

public final class ChallengeOverviewPresenter_MembersInjector implements MembersInjector<ChallengeOverviewPresenter> {
  @Override
  public void injectMembers(ChallengeOverviewPresenter instance) {
    throw null;
  }
}
