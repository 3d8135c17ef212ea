/*
 * Dagger MembersInjector binding declaration for field injection into BodyMetricMapper instances.
 */
package velrato.android.common.domain.model.bodymetric;

import dagger.MembersInjector;

public final class BodyMetricMapper_MembersInjector implements MembersInjector<BodyMetricMapper> {
  @Override
  public void injectMembers(BodyMetricMapper instance) {
    throw null;
  }
}
