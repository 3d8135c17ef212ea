/*
 * Members injector for NavigatorVideoOnDemand; injectMembers throws NullPointerException, so the
 * navigator's activity stays unset.
 */
package velrato.android.features.vod.domain.navigation;

import dagger.MembersInjector;

public final class NavigatorVideoOnDemand_MembersInjector implements MembersInjector<NavigatorVideoOnDemand> {
  @Override
  public void injectMembers(NavigatorVideoOnDemand instance) {
    throw null;
  }
}
