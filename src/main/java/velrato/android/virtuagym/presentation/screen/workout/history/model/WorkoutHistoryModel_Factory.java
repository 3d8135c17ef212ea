/*
 * Dagger factory for WorkoutHistoryModel, with an explicit public no-argument constructor and a
 * get method.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model;

import dagger.internal.Factory;

public final class WorkoutHistoryModel_Factory implements Factory {
  public WorkoutHistoryModel_Factory() {}

  @Override
  public Object get() {
    throw null;
  }
}
