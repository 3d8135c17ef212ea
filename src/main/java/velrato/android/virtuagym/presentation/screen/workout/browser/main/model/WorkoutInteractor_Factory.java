/*
 * Dagger Factory for WorkoutInteractor; get never returns and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.model;

import dagger.internal.Factory;

public final class WorkoutInteractor_Factory implements Factory<WorkoutInteractor> {
  @Override
  public WorkoutInteractor get() {
    throw null;
  }
}
