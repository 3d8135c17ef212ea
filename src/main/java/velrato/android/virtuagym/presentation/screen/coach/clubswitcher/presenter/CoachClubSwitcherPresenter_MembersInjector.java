/*
 * Dagger MembersInjector hook for CoachClubSwitcherPresenter, called with an already built
 * instance to set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.presenter;

import dagger.MembersInjector;

public final class CoachClubSwitcherPresenter_MembersInjector implements MembersInjector<CoachClubSwitcherPresenter> {
  @Override
  public void injectMembers(CoachClubSwitcherPresenter instance) {
    throw null;
  }
}
