/*
 * Dagger MembersInjector for ScheduleEventMapper that sets no fields on the instance it is given.
 */
package velrato.android.virtuagym.domain.model.schedule;

import dagger.MembersInjector;

public final class ScheduleEventMapper_MembersInjector implements MembersInjector<ScheduleEventMapper> {
  @Override // dagger.MembersInjector
  public void injectMembers(ScheduleEventMapper scheduleEventMapper) {
    // throw null raises a NullPointerException, so every call ends here.
    throw null;
  }
}
