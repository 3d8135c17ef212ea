/*
 * Dagger factory that creates a fresh AdjustResizeKeyboardHelper through its no-argument
 * constructor on each get(), sharing no instance.
 */
package velrato.android.common.presentation.keyboard;

import dagger.internal.Factory;

public final class AdjustResizeKeyboardHelper_Factory implements Factory<AdjustResizeKeyboardHelper> {
  @Override
  public AdjustResizeKeyboardHelper get() {
    return new AdjustResizeKeyboardHelper();
  }

  public static final class InstanceHolder {
  }
}
