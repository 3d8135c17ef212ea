/*
 * Dagger Factory binding for ActivityVideoViewPresenter, the type Dagger requests through the
 * get() method.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import dagger.internal.Factory;

public final class ActivityVideoViewPresenter_Factory implements Factory<ActivityVideoViewPresenter> {
  @Override
  public ActivityVideoViewPresenter get() {
    new ActivityVideoViewPresenter();
    throw null;
  }
}
