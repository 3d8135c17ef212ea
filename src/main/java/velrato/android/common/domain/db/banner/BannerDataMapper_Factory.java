/*
 * Dagger factory that builds BannerDataMapper instances needing no dependencies.
 */
package velrato.android.common.domain.db.banner;

import dagger.internal.Factory;

public final class BannerDataMapper_Factory implements Factory<BannerDataMapper> {

  @Override
  public BannerDataMapper get() {
    // A new mapper on every call, none cached.
    return new BannerDataMapper();
  }

  public static final class InstanceHolder {
  }
}
