/*
 * Dagger MembersInjector hook for CoachClientPerformanceFragment, handed an existing fragment
 * instance so its injected members can be set.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.performance.view;

import dagger.MembersInjector;

public final class CoachClientPerformanceFragment_MembersInjector implements MembersInjector<CoachClientPerformanceFragment> {
  @Override
  public void injectMembers(CoachClientPerformanceFragment instance) {
    throw null;
  }
}
