/*
 * Dagger MembersInjector for BrandAwareFilterButton, used through injectMembers on an instance
 * that already exists.
 */
package velrato.android.common.presentation.widget.filterbutton;

import dagger.MembersInjector;

public final class BrandAwareFilterButton_MembersInjector implements MembersInjector<BrandAwareFilterButton> {
  @Override
  public void injectMembers(BrandAwareFilterButton instance) {
    throw null;
  }
}
