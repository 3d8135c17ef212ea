/*
 * Dagger Factory for ReviewDialogPresenter; get constructs the presenter with its no-argument
 * constructor inside the call.
 */
package velrato.android.common.presentation.widget.dialog.rate;

import dagger.internal.Factory;

public final class ReviewDialogPresenter_Factory implements Factory<ReviewDialogPresenter> {
  @Override
  public ReviewDialogPresenter get() {
    new ReviewDialogPresenter();
    throw null;
  }
}
