/*
 * Dagger Factory for the ActivityStrengthDataPresenter binding, implementing the raw untyped get
 * method.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.internal.Factory;

public final class ActivityStrengthDataPresenter_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
