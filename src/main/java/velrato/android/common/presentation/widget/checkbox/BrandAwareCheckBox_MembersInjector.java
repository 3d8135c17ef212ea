/*
 * Dagger MembersInjector for BrandAwareCheckBox, with a no-argument constructor and one
 * injectMembers method taking the checkbox.
 */
package velrato.android.common.presentation.widget.checkbox;

import dagger.MembersInjector;

public final class BrandAwareCheckBox_MembersInjector implements MembersInjector<BrandAwareCheckBox> {
  public BrandAwareCheckBox_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareCheckBox instance) {
    throw null;
  }
}
