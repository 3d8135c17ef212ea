/*
 * Dagger MembersInjector hook for CoachClientPlanPresenter, called with an already built instance
 * to set its injected members.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter;

import dagger.MembersInjector;

public final class CoachClientPlanPresenter_MembersInjector implements MembersInjector<CoachClientPlanPresenter> {
  @Override
  public void injectMembers(CoachClientPlanPresenter instance) {
    throw null;
  }
}
