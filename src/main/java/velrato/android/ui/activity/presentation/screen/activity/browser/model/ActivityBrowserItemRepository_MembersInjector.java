/*
 * Dagger MembersInjector for ActivityBrowserItemRepository, used to set injected members on a
 * repository that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.MembersInjector;

public final class ActivityBrowserItemRepository_MembersInjector implements MembersInjector<ActivityBrowserItemRepository> {
  @Override
  public void injectMembers(ActivityBrowserItemRepository instance) {
    throw null;
  }
}
