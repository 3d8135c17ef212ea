package velrato.android.common.domain.db.bodymetric;

import dagger.internal.Factory;

/**
 * Factory for BodyMetricDataMapper; every get call throws.
 */
public final class BodyMetricDataMapper_Factory implements Factory<BodyMetricDataMapper> {

  @Override
  public BodyMetricDataMapper get() {
    // No members injector is held, so creation always fails.
    throw new NullPointerException();
  }
}
