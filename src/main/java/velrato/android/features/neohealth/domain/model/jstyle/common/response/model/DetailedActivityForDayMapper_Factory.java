/*
 * Dagger Factory binding for DetailedActivityForDayMapper, whose get method is the provider entry
 * point.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import dagger.internal.Factory;

public final class DetailedActivityForDayMapper_Factory
    implements Factory<DetailedActivityForDayMapper> {
  @Override
  public DetailedActivityForDayMapper get() {
    throw null;
  }
}
