/*
 * Dagger Factory for BannerApiResponseParser; each get call constructs a new parser, so instances
 * obtained through it are never shared.
 */
package velrato.android.common.domain.api.banner.response;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BannerApiResponseParser_Factory implements Factory<BannerApiResponseParser> {

  @Override
  public BannerApiResponseParser get() {
    return new BannerApiResponseParser();
  }

  public static final class InstanceHolder {
  }
}
