/*
 * Dagger member injector for ActivityHistoryPresenter; injectMembers acts on a presenter instance
 * that has already been constructed.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.presenter;

import dagger.MembersInjector;

public final class ActivityHistoryPresenter_MembersInjector implements MembersInjector<ActivityHistoryPresenter> {
  @Override
  public void injectMembers(ActivityHistoryPresenter instance) {
    throw null;
  }
}
