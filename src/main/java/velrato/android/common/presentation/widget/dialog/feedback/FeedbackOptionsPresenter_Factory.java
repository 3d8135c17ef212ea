/*
 * Dagger Factory for FeedbackOptionsPresenter; get constructs the presenter with its no-argument
 * constructor inside the call.
 */
package velrato.android.common.presentation.widget.dialog.feedback;

import dagger.internal.Factory;

public final class FeedbackOptionsPresenter_Factory implements Factory<FeedbackOptionsPresenter> {
  @Override
  public FeedbackOptionsPresenter get() {
    new FeedbackOptionsPresenter();
    throw null;
  }
}
