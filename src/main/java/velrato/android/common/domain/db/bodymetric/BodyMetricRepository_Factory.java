package velrato.android.common.domain.db.bodymetric;

import dagger.internal.Factory;

/**
 * Factory for BodyMetricRepository; every get call throws.
 */
public final class BodyMetricRepository_Factory implements Factory<BodyMetricRepository> {

  @Override
  public BodyMetricRepository get() {
    // No members injector is held, so creation always fails.
    throw new NullPointerException();
  }
}
