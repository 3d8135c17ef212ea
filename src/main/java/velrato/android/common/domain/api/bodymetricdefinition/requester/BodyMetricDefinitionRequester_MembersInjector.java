/*
 * Dagger MembersInjector for BodyMetricDefinitionRequester, implementing injectMembers for an
 * instance that was already constructed elsewhere.
 */
package velrato.android.common.domain.api.bodymetricdefinition.requester;

import dagger.MembersInjector;

public final class BodyMetricDefinitionRequester_MembersInjector
    implements MembersInjector<BodyMetricDefinitionRequester> {

  @Override
  public void injectMembers(BodyMetricDefinitionRequester instance) {
    throw null;
  }
}
