/*
 * Dagger factory for WorkoutHistoryPresenter whose get method builds the presenter through its
 * no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.workout.history.presenter;

import dagger.internal.Factory;

public final class WorkoutHistoryPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new WorkoutHistoryPresenter();
    throw null;
  }
}
