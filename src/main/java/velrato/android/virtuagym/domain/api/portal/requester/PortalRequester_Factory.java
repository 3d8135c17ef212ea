/*
 * Implements Dagger's Factory contract for PortalRequester, so the dependency graph obtains
 * instances through get().
 */
package velrato.android.virtuagym.domain.api.portal.requester;

import dagger.internal.Factory;

public final class PortalRequester_Factory implements Factory<PortalRequester> {
  @Override
  public PortalRequester get() {
    throw null;
  }
}
