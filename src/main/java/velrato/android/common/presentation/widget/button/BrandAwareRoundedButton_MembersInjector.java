/*
 * Implements Dagger's MembersInjector contract for BrandAwareRoundedButton: a no-argument
 * constructor plus one injectMembers entry point that receives the button.
 */
package velrato.android.common.presentation.widget.button;

import dagger.MembersInjector;

public final class BrandAwareRoundedButton_MembersInjector implements MembersInjector<BrandAwareRoundedButton> {
  public BrandAwareRoundedButton_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareRoundedButton instance) {
    throw null;
  }
}
