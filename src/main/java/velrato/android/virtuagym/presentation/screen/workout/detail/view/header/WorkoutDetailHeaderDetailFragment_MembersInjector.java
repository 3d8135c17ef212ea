/*
 * Implements Dagger's MembersInjector for WorkoutDetailHeaderDetailFragment; injectMembers reaches
 * throw null, which raises a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header;

import dagger.MembersInjector;

public final class WorkoutDetailHeaderDetailFragment_MembersInjector implements MembersInjector<WorkoutDetailHeaderDetailFragment> {
  @Override
  public void injectMembers(WorkoutDetailHeaderDetailFragment instance) {
    throw null;
  }
}
