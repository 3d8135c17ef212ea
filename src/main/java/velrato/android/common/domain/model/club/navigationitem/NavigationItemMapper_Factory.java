/*
 * Dagger factory that supplies a new NavigationItemMapper from its no-argument constructor for
 * each get call.
 */
package velrato.android.common.domain.model.club.navigationitem;

import dagger.internal.Factory;

public final class NavigationItemMapper_Factory implements Factory {
  @Override
  public Object get() {
    return new NavigationItemMapper();
  }

  public static final class InstanceHolder {
  }
}
