/*
 * Dagger Factory binding for BannerRequester, implementing get from dagger.internal.Factory.
 */
package velrato.android.common.domain.api.banner.requester;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BannerRequester_Factory implements Factory<BannerRequester> {

  @Override
  public BannerRequester get() {
    throw null;
  }
}
