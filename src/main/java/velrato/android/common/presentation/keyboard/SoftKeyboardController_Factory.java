/*
 * Dagger factory for SoftKeyboardController whose get() throws NullPointerException on each call.
 */
package velrato.android.common.presentation.keyboard;

import dagger.internal.Factory;

public final class SoftKeyboardController_Factory implements Factory<SoftKeyboardController> {
  @Override
  public SoftKeyboardController get() {
    throw new NullPointerException();
  }
}
