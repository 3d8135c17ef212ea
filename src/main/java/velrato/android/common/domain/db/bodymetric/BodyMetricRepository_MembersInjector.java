package velrato.android.common.domain.db.bodymetric;

import dagger.MembersInjector;

/**
 * Member injector for BodyMetricRepository; every call throws.
 */
public final class BodyMetricRepository_MembersInjector implements MembersInjector<BodyMetricRepository> {

  @Override
  public void injectMembers(BodyMetricRepository instance) {
    // No provider is held, so injection always fails.
    throw new NullPointerException();
  }
}
