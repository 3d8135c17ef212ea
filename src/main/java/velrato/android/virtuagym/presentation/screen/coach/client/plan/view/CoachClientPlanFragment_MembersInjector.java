/*
 * Dagger MembersInjector hook for CoachClientPlanFragment, handed an existing fragment instance so
 * its injected members can be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.plan.view;

import dagger.MembersInjector;

public final class CoachClientPlanFragment_MembersInjector implements MembersInjector<CoachClientPlanFragment> {
  @Override
  public void injectMembers(CoachClientPlanFragment instance) {
    throw null;
  }
}
