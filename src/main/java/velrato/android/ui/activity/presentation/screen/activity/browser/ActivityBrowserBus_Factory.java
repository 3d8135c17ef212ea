/*
 * Dagger factory for ActivityBrowserBus. The bus has no dependencies, so get just calls the
 * constructor and returns a new bus on every call.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import dagger.internal.Factory;

public final class ActivityBrowserBus_Factory implements Factory<ActivityBrowserBus> {
  @Override
  public ActivityBrowserBus get() {
    return new ActivityBrowserBus();
  }

  public static final class InstanceHolder {
  }
}
