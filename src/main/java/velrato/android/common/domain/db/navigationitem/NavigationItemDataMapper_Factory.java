/*
 * Provides a NavigationItemDataMapper to Dagger through its no-argument constructor, so each get
 * call returns a new instance with no dependencies resolved.
 */
package velrato.android.common.domain.db.navigationitem;

import dagger.internal.Factory;

public final class NavigationItemDataMapper_Factory implements Factory<NavigationItemDataMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public NavigationItemDataMapper get() {
    return new NavigationItemDataMapper();
  }
}
