/*
 * Implements Dagger's MembersInjector for WorkoutDetailPresenter; injectMembers reaches throw
 * null, raising a NullPointerException, so nothing is injected.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.presenter;

import dagger.MembersInjector;

public final class WorkoutDetailPresenter_MembersInjector implements MembersInjector<WorkoutDetailPresenter> {
  @Override
  public void injectMembers(WorkoutDetailPresenter instance) {
    throw null;
  }
}
