/*
 * Dagger factory for WorkoutFilterRetrieveInteractor, with an explicit public no-argument
 * constructor and a get method.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model;

import dagger.internal.Factory;

public final class WorkoutFilterRetrieveInteractor_Factory
    implements Factory {
  public WorkoutFilterRetrieveInteractor_Factory() {}

  @Override
  public Object get() {
    throw null;
  }
}
