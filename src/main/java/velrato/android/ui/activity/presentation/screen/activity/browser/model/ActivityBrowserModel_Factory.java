/*
 * Dagger Factory for ActivityBrowserModel; a component obtains one through get.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model;

import dagger.internal.Factory;

public final class ActivityBrowserModel_Factory implements Factory<ActivityBrowserModel> {
  @Override
  public ActivityBrowserModel get() {
    throw null;
  }
}
