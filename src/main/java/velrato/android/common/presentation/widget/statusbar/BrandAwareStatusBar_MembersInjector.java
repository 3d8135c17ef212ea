/*
 * Dagger MembersInjector for BrandAwareStatusBar; injectMembers receives an instance that has
 * already been constructed.
 */
package velrato.android.common.presentation.widget.statusbar;

import dagger.MembersInjector;

public final class BrandAwareStatusBar_MembersInjector implements MembersInjector<BrandAwareStatusBar> {
  @Override
  public void injectMembers(BrandAwareStatusBar instance) {
    throw null;
  }
}
