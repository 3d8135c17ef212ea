/*
 * Dagger factory for ScheduleEventApiResponseParser. Every get() call builds a new parser with its
 * no-argument constructor.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import dagger.internal.Factory;

public final class ScheduleEventApiResponseParser_Factory implements Factory<ScheduleEventApiResponseParser> {
  @Override
  public ScheduleEventApiResponseParser get() {
    return new ScheduleEventApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
