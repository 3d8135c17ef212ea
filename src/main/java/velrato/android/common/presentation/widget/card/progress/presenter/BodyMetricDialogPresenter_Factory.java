/*
 * Dagger Factory for BodyMetricDialogPresenter; get constructs the presenter with its no-argument
 * constructor inside the call.
 */
package velrato.android.common.presentation.widget.card.progress.presenter;

import dagger.internal.Factory;

public final class BodyMetricDialogPresenter_Factory implements Factory<BodyMetricDialogPresenter> {
  @Override
  public BodyMetricDialogPresenter get() {
    new BodyMetricDialogPresenter();
    throw null;
  }
}
