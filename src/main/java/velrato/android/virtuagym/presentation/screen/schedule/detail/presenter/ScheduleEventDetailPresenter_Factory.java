/*
 * Dagger Factory whose get() builds a ScheduleEventDetailPresenter, discards it, then throws a
 * NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter;

import dagger.internal.Factory;

public final class ScheduleEventDetailPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ScheduleEventDetailPresenter();
    throw null;
  }
}
