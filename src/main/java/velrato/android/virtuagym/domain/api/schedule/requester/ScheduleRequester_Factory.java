/*
 * Implements Dagger's Factory contract for ScheduleRequester, so the dependency graph obtains
 * instances through get().
 */
package velrato.android.virtuagym.domain.api.schedule.requester;

import dagger.internal.Factory;

public final class ScheduleRequester_Factory implements Factory<ScheduleRequester> {
  @Override
  public ScheduleRequester get() {
    throw null;
  }
}
