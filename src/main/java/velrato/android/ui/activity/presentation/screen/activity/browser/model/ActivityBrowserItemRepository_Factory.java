/*
 * Dagger Factory for ActivityBrowserItemRepository; a component obtains one through get.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.internal.Factory;

public final class ActivityBrowserItemRepository_Factory implements Factory<ActivityBrowserItemRepository> {
  @Override
  public ActivityBrowserItemRepository get() {
    throw null;
  }
}
