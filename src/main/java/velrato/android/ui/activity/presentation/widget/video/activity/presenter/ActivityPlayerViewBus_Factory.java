/*
 * Dagger Factory that builds ActivityPlayerViewBus with its no-argument constructor, returning a
 * new instance on every get() call.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import dagger.internal.Factory;

public final class ActivityPlayerViewBus_Factory implements Factory<ActivityPlayerViewBus> {
  @Override
  public ActivityPlayerViewBus get() {
    return new ActivityPlayerViewBus();  }

  public static final class InstanceHolder {
  }
}
