/*
 * Implements Dagger's MembersInjector contract for ProgressCardPresenter: a no-argument
 * constructor plus a single injectMembers method that receives the presenter.
 */
package velrato.android.common.presentation.widget.card.progress.presenter;

import dagger.MembersInjector;

public final class ProgressCardPresenter_MembersInjector implements MembersInjector<ProgressCardPresenter> {
  public ProgressCardPresenter_MembersInjector() {
  }

  @Override
  public void injectMembers(ProgressCardPresenter instance) {
    throw null;
  }
}
