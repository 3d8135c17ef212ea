/*
 * Dagger MembersInjector for ActivityBrowserModel, used to set injected members on a model that
 * already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.MembersInjector;

public final class ActivityBrowserModel_MembersInjector implements MembersInjector<ActivityBrowserModel> {
  @Override
  public void injectMembers(ActivityBrowserModel instance) {
    throw null;
  }
}
