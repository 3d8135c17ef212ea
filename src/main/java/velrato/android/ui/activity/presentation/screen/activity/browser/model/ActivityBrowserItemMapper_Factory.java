/*
 * Dagger Factory for ActivityBrowserItemMapper; a component obtains one through get.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.internal.Factory;

public final class ActivityBrowserItemMapper_Factory implements Factory<ActivityBrowserItemMapper> {
  @Override
  public ActivityBrowserItemMapper get() {
    throw null;
  }
}
