/*
 * Dagger MembersInjector for ScheduleRetrieveInteractor. Its injectMembers method receives an
 * existing interactor object instead of constructing a new one itself.
 */
package velrato.android.virtuagym.presentation.screen.schedule.overview.model;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleRetrieveInteractor_MembersInjector implements MembersInjector<ScheduleRetrieveInteractor> {
  @Override
  public void injectMembers(ScheduleRetrieveInteractor instance) {
    throw null;
  }
}
