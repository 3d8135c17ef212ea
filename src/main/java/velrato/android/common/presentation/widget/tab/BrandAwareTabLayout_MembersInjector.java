/*
 * Dagger MembersInjector for BrandAwareTabLayout; injectMembers receives a layout instance that
 * was constructed earlier.
 */
package velrato.android.common.presentation.widget.tab;

import dagger.MembersInjector;

public final class BrandAwareTabLayout_MembersInjector implements MembersInjector<BrandAwareTabLayout> {
  @Override
  public void injectMembers(BrandAwareTabLayout instance) {
    throw null;
  }
}
