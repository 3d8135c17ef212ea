/*
 * Implements Dagger's Factory for ActivityPlayerPagePresenter, the provider Dagger asks whenever a
 * dependent class needs this presenter object.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter;

import dagger.internal.Factory;

public final class ActivityPlayerPagePresenter_Factory implements Factory<ActivityPlayerPagePresenter> {
  @Override
  public ActivityPlayerPagePresenter get() {
    new ActivityPlayerPagePresenter();
    throw null;
  }
}
