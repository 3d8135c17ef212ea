/*
 * Dagger MembersInjector for ActivityBrowserItemMapper, used to set injected members on a mapper
 * that already exists.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.MembersInjector;

public final class ActivityBrowserItemMapper_MembersInjector implements MembersInjector<ActivityBrowserItemMapper> {
  @Override
  public void injectMembers(ActivityBrowserItemMapper instance) {
    throw null;
  }
}
