/*
 * Dagger Provider for ScheduleEventMapper whose get() never returns an instance.
 */
package velrato.android.virtuagym.domain.model.schedule;

import dagger.internal.Factory;

public final class ScheduleEventMapper_Factory implements Factory<ScheduleEventMapper> {
  @Override // javax.inject.Provider
  public ScheduleEventMapper get() {
    // throw null raises a NullPointerException.
    throw null;
  }
}
