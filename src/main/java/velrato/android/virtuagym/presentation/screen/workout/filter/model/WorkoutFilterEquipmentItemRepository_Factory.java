/*
 * Dagger factory for WorkoutFilterEquipmentItemRepository, with an explicit public no-argument
 * constructor and a get method.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model;

import dagger.internal.Factory;

public final class WorkoutFilterEquipmentItemRepository_Factory
    implements Factory {
  public WorkoutFilterEquipmentItemRepository_Factory() {}

  @Override
  public Object get() {
    throw null;
  }
}
