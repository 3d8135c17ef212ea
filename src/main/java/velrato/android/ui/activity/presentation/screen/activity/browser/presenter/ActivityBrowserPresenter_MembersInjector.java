/*
 * Dagger MembersInjector for ActivityBrowserPresenter, used to set injected members on a presenter
 * that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import dagger.MembersInjector;

public final class ActivityBrowserPresenter_MembersInjector implements MembersInjector<ActivityBrowserPresenter> {
  @Override
  public void injectMembers(ActivityBrowserPresenter instance) {
    throw null;
  }
}
