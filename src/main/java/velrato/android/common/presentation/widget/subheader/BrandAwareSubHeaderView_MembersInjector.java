/*
 * Dagger MembersInjector for BrandAwareSubHeaderView, reached through injectMembers with a view
 * instance that already exists.
 */
package velrato.android.common.presentation.widget.subheader;

import dagger.MembersInjector;

public final class BrandAwareSubHeaderView_MembersInjector implements MembersInjector<BrandAwareSubHeaderView> {
  @Override
  public void injectMembers(BrandAwareSubHeaderView instance) {
    throw null;
  }
}
