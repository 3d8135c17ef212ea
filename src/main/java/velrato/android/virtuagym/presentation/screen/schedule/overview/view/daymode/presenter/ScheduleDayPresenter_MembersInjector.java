/*
 * MembersInjector for ScheduleDayPresenter. It lets Dagger pass a presenter instance that is
 * already constructed into injectMembers.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.view.daymode.presenter;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleDayPresenter_MembersInjector implements MembersInjector<ScheduleDayPresenter> {
  @Override
  public void injectMembers(ScheduleDayPresenter instance) {
    throw null;
  }
}
