/*
 * MembersInjector for ScheduleFilterInteractor. This Dagger hook works on an interactor instance
 * that was constructed before injectMembers is called.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleFilterInteractor_MembersInjector implements MembersInjector<ScheduleFilterInteractor> {
  @Override
  public void injectMembers(ScheduleFilterInteractor instance) {
    throw null;
  }
}
