/*
 * Dagger Factory binding declaration for BodyMetricUnitSystemConverter, implementing the
 * interface's get method.
 */
package velrato.android.common.domain.model.bodymetric;

import dagger.internal.Factory;

public final class BodyMetricUnitSystemConverter_Factory implements Factory<BodyMetricUnitSystemConverter> {
  @Override
  public BodyMetricUnitSystemConverter get() {
    throw null;
  }
}
