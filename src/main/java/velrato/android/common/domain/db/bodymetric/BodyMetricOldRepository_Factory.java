package velrato.android.common.domain.db.bodymetric;

import dagger.internal.Factory;

/**
 * Factory for BodyMetricOldRepository; every get call throws.
 */
public final class BodyMetricOldRepository_Factory implements Factory<BodyMetricOldRepository> {

  @Override
  public BodyMetricOldRepository get() {
    // No members injector is held, so creation always fails.
    throw new NullPointerException();
  }
}
