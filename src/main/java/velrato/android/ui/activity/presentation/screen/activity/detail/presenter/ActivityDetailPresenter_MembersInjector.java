/*
 * Dagger MembersInjector for ActivityDetailPresenter, used to set injected members on a presenter
 * that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.presenter;

import dagger.MembersInjector;

public final class ActivityDetailPresenter_MembersInjector implements MembersInjector<ActivityDetailPresenter> {
  @Override
  public void injectMembers(ActivityDetailPresenter instance) {
    throw null;
  }
}
