package velrato.android.common.domain.db.bodymetric;

import dagger.MembersInjector;

/**
 * Member injector for BodyMetricOldRepository; every call throws.
 */
public final class BodyMetricOldRepository_MembersInjector implements MembersInjector<BodyMetricOldRepository> {

  @Override
  public void injectMembers(BodyMetricOldRepository instance) {
    // No provider is held, so injection always fails.
    throw new NullPointerException();
  }
}
