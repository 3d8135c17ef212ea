/*
 * Dagger MembersInjector for BrandAwareToolbar; injectMembers receives a toolbar instance that was
 * constructed earlier.
 */
package velrato.android.common.presentation.widget.toolbar;

import dagger.MembersInjector;

public final class BrandAwareToolbar_MembersInjector implements MembersInjector<BrandAwareToolbar> {
  @Override
  public void injectMembers(BrandAwareToolbar instance) {
    throw null;
  }
}
