/*
 * Dagger Factory for ActivityBrowserResultSimpleHelper; a component calls get when it needs one.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import dagger.internal.Factory;

public final class ActivityBrowserResultSimpleHelper_Factory implements Factory<ActivityBrowserResultSimpleHelper> {
  @Override
  public ActivityBrowserResultSimpleHelper get() {
    throw null;
  }
}
