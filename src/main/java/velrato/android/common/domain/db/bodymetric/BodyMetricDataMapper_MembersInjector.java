package velrato.android.common.domain.db.bodymetric;

import dagger.MembersInjector;

/**
 * Member injector for BodyMetricDataMapper; every call throws.
 */
public final class BodyMetricDataMapper_MembersInjector implements MembersInjector<BodyMetricDataMapper> {

  @Override
  public void injectMembers(BodyMetricDataMapper instance) {
    // No provider is held, so injection always fails.
    throw new NullPointerException();
  }
}
