/*
 * Implements Dagger's Factory for ActivityPlayerPresenter, the provider Dagger asks whenever a
 * dependent class needs this presenter object.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter;

import dagger.internal.Factory;

public final class ActivityPlayerPresenter_Factory implements Factory<ActivityPlayerPresenter> {
  @Override
  public ActivityPlayerPresenter get() {
    new ActivityPlayerPresenter();
    throw null;
  }
}
