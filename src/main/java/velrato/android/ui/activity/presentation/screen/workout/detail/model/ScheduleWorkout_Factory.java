/*
 * Dagger factory type for ScheduleWorkout, exposing instances to a component through the Factory
 * contract's get() method.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model;

import dagger.internal.Factory;

public final class ScheduleWorkout_Factory implements Factory<ScheduleWorkout> {
  @Override
  public ScheduleWorkout get() {
    throw null;
  }
}
