/*
 * Implements Dagger's MembersInjector contract for ReviewDialogPresenter, with a no-argument
 * constructor and one injectMembers method taking the presenter.
 */
package velrato.android.common.presentation.widget.dialog.rate;

import dagger.MembersInjector;

public final class ReviewDialogPresenter_MembersInjector implements MembersInjector<ReviewDialogPresenter> {
  public ReviewDialogPresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(ReviewDialogPresenter instance) {
    throw null;
  }
}
