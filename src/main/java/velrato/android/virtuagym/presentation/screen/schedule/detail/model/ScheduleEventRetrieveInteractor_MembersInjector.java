/*
 * Dagger MembersInjector that casts the target to ScheduleEventRetrieveInteractor, failing on
 * other types, then always throws a NullPointerException via throw null.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.model;

import dagger.MembersInjector;

public final class ScheduleEventRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public void injectMembers(Object target) {
    ScheduleEventRetrieveInteractor instance = (ScheduleEventRetrieveInteractor) target;
    throw null;
  }
}
