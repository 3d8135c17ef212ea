/*
 * Implements Dagger's Factory for WorkoutDurationFilterInteractor; get reaches throw null, raising
 * a NullPointerException, so nothing is returned.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model;

import dagger.internal.Factory;

public final class WorkoutDurationFilterInteractor_Factory implements Factory<WorkoutDurationFilterInteractor> {
  @Override
  public WorkoutDurationFilterInteractor get() {
    throw null;
  }
}
