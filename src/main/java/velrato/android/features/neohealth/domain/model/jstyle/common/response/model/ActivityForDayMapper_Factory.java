/*
 * Dagger Factory binding for ActivityForDayMapper, whose get method is the provider entry point.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import dagger.internal.Factory;

public final class ActivityForDayMapper_Factory implements Factory<ActivityForDayMapper> {
  @Override
  public ActivityForDayMapper get() {
    throw null;
  }
}
