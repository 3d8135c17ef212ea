/*
 * Dagger factory for BannerMapper; each get call returns a new instance from its injectable
 * no-argument constructor.
 */
package velrato.android.common.domain.model.banner;

import dagger.internal.Factory;

public final class BannerMapper_Factory implements Factory<BannerMapper> {
  @Override
  public BannerMapper get() {
    return new BannerMapper();
  }

  public static final class InstanceHolder {
  }
}
