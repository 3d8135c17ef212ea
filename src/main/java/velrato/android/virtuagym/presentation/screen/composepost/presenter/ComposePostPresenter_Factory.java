/*
 * Dagger Factory whose get() builds a ComposePostPresenter through its no-argument constructor.
 */
package velrato.android.virtuagym.presentation.screen.composepost.presenter;

import dagger.internal.Factory;

public final class ComposePostPresenter_Factory implements Factory {
  @Override
  public Object get() {
    new ComposePostPresenter();
    throw null;
  }
}
