/*
 * Dagger MembersInjector binding declaration for BodyMetricUnitSystemConverter, implementing
 * injectMembers for field injection.
 */
package velrato.android.common.domain.model.bodymetric;

import dagger.MembersInjector;

public final class BodyMetricUnitSystemConverter_MembersInjector
    implements MembersInjector<BodyMetricUnitSystemConverter> {
  @Override
  public void injectMembers(BodyMetricUnitSystemConverter instance) {
    throw null;
  }
}
