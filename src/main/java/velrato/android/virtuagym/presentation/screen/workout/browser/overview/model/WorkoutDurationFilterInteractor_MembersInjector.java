/*
 * Implements Dagger's MembersInjector for WorkoutDurationFilterInteractor; injectMembers reaches
 * throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.MembersInjector;

public final class WorkoutDurationFilterInteractor_MembersInjector implements MembersInjector<WorkoutDurationFilterInteractor> {
  @Override
  public void injectMembers(WorkoutDurationFilterInteractor instance) {
    throw null;
  }
}
