/*
 * Dagger MembersInjector for BrandAwareFabMenu, whose injectMembers receives a menu instance that
 * was constructed earlier.
 */
package velrato.android.common.presentation.widget.fab;

import dagger.MembersInjector;

public final class BrandAwareFabMenu_MembersInjector implements MembersInjector<BrandAwareFabMenu> {
  @Override
  public void injectMembers(BrandAwareFabMenu instance) {
    throw null;
  }
}
