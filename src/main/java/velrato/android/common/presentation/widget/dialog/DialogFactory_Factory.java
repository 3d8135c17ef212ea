/*
 * Dagger Factory for DialogFactory, supplying instances only through get.
 */
package velrato.android.common.presentation.widget.dialog;

import dagger.internal.Factory;

public final class DialogFactory_Factory implements Factory<DialogFactory> {
  @Override
  public DialogFactory get() {
    throw null;
  }
}
