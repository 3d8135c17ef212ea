/*
 * Dagger factory for WorkoutHistoryItemRepository, with an explicit public no-argument constructor
 * and a get method.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.model;

import dagger.internal.Factory;

public final class WorkoutHistoryItemRepository_Factory
    implements Factory {
  public WorkoutHistoryItemRepository_Factory() {}

  @Override
  public Object get() {
    throw null;
  }
}
