/*
 * Dagger factory that returns a new WorkoutHistoryAdapter from every get call.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.view;

import dagger.internal.Factory;

public final class WorkoutHistoryAdapter_Factory implements Factory {
  @Override
  public Object get() {
    // No-argument construction, so separate calls yield separate adapter instances.
    return new WorkoutHistoryAdapter();
  }

  public static final class InstanceHolder {
  }
}
