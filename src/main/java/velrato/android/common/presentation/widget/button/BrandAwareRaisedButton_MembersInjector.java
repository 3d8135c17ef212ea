/*
 * Implements Dagger's MembersInjector contract for BrandAwareRaisedButton: a no-argument
 * constructor plus one injectMembers entry point that receives the button.
 */
package velrato.android.common.presentation.widget.button;

import dagger.MembersInjector;

public final class BrandAwareRaisedButton_MembersInjector implements MembersInjector<BrandAwareRaisedButton> {
  public BrandAwareRaisedButton_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareRaisedButton instance) {
    throw null;
  }
}
