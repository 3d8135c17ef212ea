/*
 * Dagger Factory for ProgressCardPresenter; get constructs the presenter with its no-argument
 * constructor inside the call.
 */
package velrato.android.common.presentation.widget.card.progress.presenter;

import dagger.internal.Factory;

public final class ProgressCardPresenter_Factory implements Factory<ProgressCardPresenter> {
  @Override
  public ProgressCardPresenter get() {
    new ProgressCardPresenter();
    throw null;
  }
}
