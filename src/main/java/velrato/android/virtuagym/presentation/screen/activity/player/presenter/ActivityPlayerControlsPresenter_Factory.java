/*
 * Implements Dagger's Factory for ActivityPlayerControlsPresenter, the provider Dagger asks
 * whenever a dependent class needs this presenter object.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter;

import dagger.internal.Factory;

public final class ActivityPlayerControlsPresenter_Factory implements Factory<ActivityPlayerControlsPresenter> {
  @Override
  public ActivityPlayerControlsPresenter get() {
    new ActivityPlayerControlsPresenter();
    throw null;
  }
}
