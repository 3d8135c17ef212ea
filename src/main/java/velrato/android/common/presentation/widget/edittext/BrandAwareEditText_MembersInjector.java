/*
 * Dagger MembersInjector for BrandAwareEditText; Dagger calls injectMembers on a view instance
 * that already exists.
 */
package velrato.android.common.presentation.widget.edittext;

import dagger.MembersInjector;

public final class BrandAwareEditText_MembersInjector implements MembersInjector<BrandAwareEditText> {
  @Override
  public void injectMembers(BrandAwareEditText instance) {
    throw null;
  }
}
