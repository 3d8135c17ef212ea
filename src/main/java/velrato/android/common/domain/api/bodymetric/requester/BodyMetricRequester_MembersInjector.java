/*
 * Dagger MembersInjector for BodyMetricRequester, implementing injectMembers for an instance that
 * was already constructed.
 */
package velrato.android.common.domain.api.bodymetric.requester;

import dagger.MembersInjector;

public final class BodyMetricRequester_MembersInjector
    implements MembersInjector<BodyMetricRequester> {

  @Override
  public void injectMembers(BodyMetricRequester instance) {
    throw null;
  }
}
