/*
 * Dagger MembersInjector hook for CoachClubSwitcherActivity, handed an existing activity instance
 * so its injected members can be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view;

import dagger.MembersInjector;

public final class CoachClubSwitcherActivity_MembersInjector implements MembersInjector<CoachClubSwitcherActivity> {
  @Override
  public void injectMembers(CoachClubSwitcherActivity instance) {
    throw null;
  }
}
