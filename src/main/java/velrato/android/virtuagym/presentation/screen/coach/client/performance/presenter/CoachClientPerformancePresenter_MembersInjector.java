/*
 * Dagger MembersInjector hook for CoachClientPerformancePresenter, called with an already
 * constructed presenter to set its injected members there.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter;

import dagger.MembersInjector;

public final class CoachClientPerformancePresenter_MembersInjector implements MembersInjector<CoachClientPerformancePresenter> {
  @Override
  public void injectMembers(CoachClientPerformancePresenter instance) {
    throw null;
  }
}
