/*
 * Implements Dagger's MembersInjector contract for BodyMetricDialogPresenter: a no-argument
 * constructor plus a single injectMembers method that receives the presenter.
 */
package velrato.android.common.presentation.widget.card.progress.presenter;

import dagger.MembersInjector;

public final class BodyMetricDialogPresenter_MembersInjector implements MembersInjector<BodyMetricDialogPresenter> {
  public BodyMetricDialogPresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(BodyMetricDialogPresenter instance) {
    throw null;
  }
}
