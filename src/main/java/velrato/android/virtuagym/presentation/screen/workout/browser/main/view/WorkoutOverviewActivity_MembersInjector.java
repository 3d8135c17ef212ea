/*
 * Implements Dagger's MembersInjector for WorkoutOverviewActivity; injectMembers reaches throw
 * null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.view;

import dagger.MembersInjector;

public final class WorkoutOverviewActivity_MembersInjector implements MembersInjector<WorkoutOverviewActivity> {
  @Override
  public void injectMembers(WorkoutOverviewActivity instance) {
    throw null;
  }
}
