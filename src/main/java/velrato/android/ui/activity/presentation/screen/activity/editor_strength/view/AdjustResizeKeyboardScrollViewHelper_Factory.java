/*
 * Dagger factory for AdjustResizeKeyboardScrollViewHelper: each get() returns a newly constructed
 * helper from the no-argument constructor, so two calls yield two distinct objects.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view;

import dagger.internal.Factory;

public final class AdjustResizeKeyboardScrollViewHelper_Factory implements Factory<AdjustResizeKeyboardScrollViewHelper> {
  @Override
  public AdjustResizeKeyboardScrollViewHelper get() {
    return new AdjustResizeKeyboardScrollViewHelper();
  }

  public static final class InstanceHolder {
  }
}
