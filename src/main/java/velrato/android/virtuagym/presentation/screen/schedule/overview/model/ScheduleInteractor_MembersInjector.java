/*
 * Dagger MembersInjector for ScheduleInteractor. Its injectMembers method acts on an interactor
 * instance that is passed in after construction.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleInteractor_MembersInjector implements MembersInjector<ScheduleInteractor> {
  @Override
  public void injectMembers(ScheduleInteractor instance) {
    throw null;
  }
}
