/*
 * Dagger Factory that returns a new WorkoutBus on every get call; InstanceHolder declares no
 * members.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.model;

import dagger.internal.Factory;

public final class WorkoutBus_Factory implements Factory<WorkoutBus> {
  @Override
  public WorkoutBus get() {
    return new WorkoutBus();
  }

  public static final class InstanceHolder {
  }
}
