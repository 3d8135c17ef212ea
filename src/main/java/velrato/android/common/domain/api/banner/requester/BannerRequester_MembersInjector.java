/*
 * Dagger MembersInjector for BannerRequester, implementing injectMembers for an instance that
 * already exists.
 */
package velrato.android.common.domain.api.banner.requester;

import dagger.MembersInjector;

public final class BannerRequester_MembersInjector
    implements MembersInjector<BannerRequester> {

  @Override
  public void injectMembers(BannerRequester instance) {
    throw null;
  }
}
