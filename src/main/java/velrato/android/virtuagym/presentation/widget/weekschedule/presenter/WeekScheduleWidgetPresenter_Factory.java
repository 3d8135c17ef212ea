/*
 * A Dagger Factory for WeekScheduleWidgetPresenter. get constructs a presenter, discards it, then
 * throws NullPointerException, so nothing is returned.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.presenter;

import dagger.internal.Factory;

public final class WeekScheduleWidgetPresenter_Factory implements Factory<WeekScheduleWidgetPresenter> {
  @Override
  public WeekScheduleWidgetPresenter get() {
    new WeekScheduleWidgetPresenter();
    throw null;
  }
}
