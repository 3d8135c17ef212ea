/*
 * Implements Dagger's MembersInjector for ActivityPlayerControlsPresenter, the hook Dagger calls
 * to populate injected members of an existing presenter instance.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter;

import dagger.MembersInjector;

public final class ActivityPlayerControlsPresenter_MembersInjector implements MembersInjector<ActivityPlayerControlsPresenter> {
  @Override
  public void injectMembers(ActivityPlayerControlsPresenter instance) {
    throw null;
  }
}
