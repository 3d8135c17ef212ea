/*
 * Dagger MembersInjector for ActivityDetailHistoryPresenter, used to set injected members on a
 * presenter that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.MembersInjector;

public final class ActivityDetailHistoryPresenter_MembersInjector implements MembersInjector<ActivityDetailHistoryPresenter> {
  @Override
  public void injectMembers(ActivityDetailHistoryPresenter instance) {
    throw null;
  }
}
