/*
 * Dagger factory supplying BodyMetricDefinitionDataMapper instances built with no arguments.
 */
package velrato.android.common.domain.db.bodymetricdefinition;

import dagger.internal.Factory;

public final class BodyMetricDefinitionDataMapper_Factory implements Factory<BodyMetricDefinitionDataMapper> {

  @Override
  public BodyMetricDefinitionDataMapper get() {
    // Each call builds a separate mapper; none is cached.
    return new BodyMetricDefinitionDataMapper();
  }

  public static final class InstanceHolder {
  }
}
