/*
 * Implements Dagger's MembersInjector for WorkoutInteractor; injectMembers assigns no fields and
 * always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.model;

import dagger.MembersInjector;

public final class WorkoutInteractor_MembersInjector implements MembersInjector<WorkoutInteractor> {
  @Override
  public void injectMembers(WorkoutInteractor interactor) {
    throw null;
  }
}
