/*
 * Dagger MembersInjector for CoachingAccessPresenter, the hook the component calls to fill
 * injected members of an already constructed presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.access.presenter;

import dagger.MembersInjector;

public final class CoachingAccessPresenter_MembersInjector implements MembersInjector<CoachingAccessPresenter> {
  @Override
  public void injectMembers(CoachingAccessPresenter instance) {
    throw null;
  }
}
