/*
 * Dagger Factory binding declaration for BodyMetricFactory in the bodymetric package.
 */
package velrato.android.common.domain.model.bodymetric;

import dagger.internal.Factory;

public final class BodyMetricFactory_Factory implements Factory<BodyMetricFactory> {
  @Override
  public BodyMetricFactory get() {
    throw null;
  }
}
