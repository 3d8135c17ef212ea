/*
 * Dagger factory for ScheduleApiResponseParser. Every get() call builds a new parser with its
 * no-argument constructor.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import dagger.internal.Factory;

public final class ScheduleApiResponseParser_Factory implements Factory<ScheduleApiResponseParser> {
  @Override
  public ScheduleApiResponseParser get() {
    return new ScheduleApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
