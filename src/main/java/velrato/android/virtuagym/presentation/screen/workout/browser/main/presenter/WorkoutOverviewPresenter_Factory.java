/*
 * Dagger Factory for WorkoutOverviewPresenter whose get constructs an instance, discards it, then
 * throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.main.presenter;

import dagger.internal.Factory;

public final class WorkoutOverviewPresenter_Factory implements Factory<WorkoutOverviewPresenter> {
  @Override
  public WorkoutOverviewPresenter get() {
    new WorkoutOverviewPresenter();
    throw null;
  }
}
