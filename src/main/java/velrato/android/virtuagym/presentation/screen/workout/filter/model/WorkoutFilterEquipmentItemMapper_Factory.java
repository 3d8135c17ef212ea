/*
 * Dagger factory that returns a new WorkoutFilterEquipmentItemMapper from every get call.
 */
package velrato.android.virtuagym.presentation.screen.workout.filter.model;

import dagger.internal.Factory;

public final class WorkoutFilterEquipmentItemMapper_Factory
    implements Factory {
  @Override
  public Object get() {
    // No-argument construction, so separate calls yield separate mapper instances.
    return new WorkoutFilterEquipmentItemMapper();
  }

  public static final class InstanceHolder {
  }
}
