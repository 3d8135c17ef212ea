/*
 * Dagger factory for ScheduleEventDetailApiResponseParser. Every get() call builds a new parser
 * with its no-argument constructor, so instances are never shared.
 */
package velrato.android.virtuagym.domain.api.schedule.response;

import dagger.internal.Factory;

public final class ScheduleEventDetailApiResponseParser_Factory implements Factory<ScheduleEventDetailApiResponseParser> {
  @Override
  public ScheduleEventDetailApiResponseParser get() {
    return new ScheduleEventDetailApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
