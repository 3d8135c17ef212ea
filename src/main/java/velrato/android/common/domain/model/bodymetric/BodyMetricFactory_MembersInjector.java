/*
 * Dagger MembersInjector binding declaration for field injection into BodyMetricFactory instances.
 */
package velrato.android.common.domain.model.bodymetric;

import dagger.MembersInjector;

public final class BodyMetricFactory_MembersInjector implements MembersInjector<BodyMetricFactory> {
  @Override
  public void injectMembers(BodyMetricFactory instance) {
    throw null;
  }
}
