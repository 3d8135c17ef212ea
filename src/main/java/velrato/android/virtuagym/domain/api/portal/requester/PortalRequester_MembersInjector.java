/*
 * Implements Dagger's MembersInjector contract for PortalRequester, which Dagger calls to fill
 * injected members of an existing instance.
 */
package velrato.android.virtuagym.domain.api.portal.requester;

import dagger.MembersInjector;

public final class PortalRequester_MembersInjector implements MembersInjector<PortalRequester> {
  @Override
  public void injectMembers(PortalRequester portalRequester) {
    throw null;
  }
}
