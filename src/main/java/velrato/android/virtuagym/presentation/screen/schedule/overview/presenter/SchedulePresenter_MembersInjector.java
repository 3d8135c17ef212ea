/*
 * MembersInjector for SchedulePresenter. It gives Dagger an injectMembers hook that operates on a
 * presenter object that already exists.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.presenter;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulePresenter_MembersInjector implements MembersInjector<SchedulePresenter> {
  @Override
  public void injectMembers(SchedulePresenter instance) {
    throw null;
  }
}
