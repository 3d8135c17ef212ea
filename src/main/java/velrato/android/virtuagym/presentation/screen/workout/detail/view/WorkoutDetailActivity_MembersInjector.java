/*
 * Implements Dagger's MembersInjector for WorkoutDetailActivity; injectMembers reaches throw null,
 * raising a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view;

import dagger.MembersInjector;

public final class WorkoutDetailActivity_MembersInjector implements MembersInjector<WorkoutDetailActivity> {
  @Override
  public void injectMembers(WorkoutDetailActivity instance) {
    throw null;
  }
}
