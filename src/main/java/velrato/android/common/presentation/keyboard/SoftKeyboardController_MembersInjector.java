/*
 * Dagger MembersInjector for SoftKeyboardController; injectMembers receives the controller and
 * throws NullPointerException on each call.
 */
package velrato.android.common.presentation.keyboard;

import dagger.MembersInjector;

public final class SoftKeyboardController_MembersInjector implements MembersInjector<SoftKeyboardController> {
  @Override
  public void injectMembers(SoftKeyboardController instance) {
    throw new NullPointerException();
  }
}
