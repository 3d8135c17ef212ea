/*
 * Dagger MembersInjector for BrandAwareSwipeRefreshLayout; injectMembers receives a layout
 * instance that was constructed before injection is requested.
 */
package velrato.android.common.presentation.widget.swiperefreshlayout;

import dagger.MembersInjector;

public final class BrandAwareSwipeRefreshLayout_MembersInjector implements MembersInjector<BrandAwareSwipeRefreshLayout> {
  @Override
  public void injectMembers(BrandAwareSwipeRefreshLayout instance) {
    throw null;
  }
}
