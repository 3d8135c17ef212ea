/*
 * Serves as the Dagger Factory through which the object graph requests
 * CoachClientPerformancePresenter instances by calling get() on it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter;

import dagger.internal.Factory;

public final class CoachClientPerformancePresenter_Factory implements Factory<CoachClientPerformancePresenter> {
  @Override
  public CoachClientPerformancePresenter get() {
    new CoachClientPerformancePresenter();
    throw null;
  }
}
