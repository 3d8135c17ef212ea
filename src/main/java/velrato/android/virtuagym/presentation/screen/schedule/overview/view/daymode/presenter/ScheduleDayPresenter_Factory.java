/*
 * Dagger Factory for ScheduleDayPresenter, the day-mode presenter. The get() method is the
 * Provider method Dagger calls to obtain that presenter.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.presenter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleDayPresenter_Factory implements Factory<ScheduleDayPresenter> {
  @Override
  public ScheduleDayPresenter get() {
    new ScheduleDayPresenter();
    throw null;
  }
}
