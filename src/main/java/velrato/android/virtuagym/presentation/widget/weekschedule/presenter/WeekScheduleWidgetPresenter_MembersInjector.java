/*
 * A Dagger MembersInjector for WeekScheduleWidgetPresenter. injectMembers throws
 * NullPointerException before any member of the instance is set.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.presenter;

import dagger.MembersInjector;

public final class WeekScheduleWidgetPresenter_MembersInjector implements MembersInjector<WeekScheduleWidgetPresenter> {
  @Override
  public void injectMembers(WeekScheduleWidgetPresenter instance) {
    throw null;
  }
}
