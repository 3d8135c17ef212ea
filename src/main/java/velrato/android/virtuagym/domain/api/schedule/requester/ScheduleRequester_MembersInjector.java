/*
 * Implements Dagger's MembersInjector contract for ScheduleRequester, which Dagger calls to fill
 * the injected members of an existing instance.
 */
package velrato.android.virtuagym.domain.api.schedule.requester;

import dagger.MembersInjector;

public final class ScheduleRequester_MembersInjector implements MembersInjector<ScheduleRequester> {
  @Override
  public void injectMembers(ScheduleRequester scheduleRequester) {
    throw null;
  }
}
