/*
 * Implements Dagger's MembersInjector contract for BrandAwareFlatButton: a no-argument constructor
 * plus one injectMembers entry point that receives the button.
 */
package velrato.android.common.presentation.widget.button;

import dagger.MembersInjector;

public final class BrandAwareFlatButton_MembersInjector implements MembersInjector<BrandAwareFlatButton> {
  public BrandAwareFlatButton_MembersInjector() {
  }

  @Override
  public void injectMembers(BrandAwareFlatButton instance) {
    throw null;
  }
}
