/*
 * Dagger factory for BodyMetricDefinitionMapper; get returns a newly constructed mapper on each
 * call, with no dependencies passed in.
 */
package velrato.android.common.domain.model.bodymetricdefinition;

import dagger.internal.Factory;

public final class BodyMetricDefinitionMapper_Factory implements Factory<BodyMetricDefinitionMapper> {
  @Override
  public BodyMetricDefinitionMapper get() {
    return new BodyMetricDefinitionMapper();
  }

  public static final class InstanceHolder {
  }
}
