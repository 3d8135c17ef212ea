/*
 * Dagger Factory binding declaration for BodyMetricMapper in the bodymetric package.
 */
package velrato.android.common.domain.model.bodymetric;

import dagger.internal.Factory;

public final class BodyMetricMapper_Factory implements Factory<BodyMetricMapper> {
  @Override
  public BodyMetricMapper get() {
    throw null;
  }
}
