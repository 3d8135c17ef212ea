/*
 * Dagger Factory for SchedulePresenter. As a Provider, its get() method is the one Dagger turns to
 * when a presenter is requested.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
  @Override
  public SchedulePresenter get() {
    new SchedulePresenter();
    throw null;
  }
}
