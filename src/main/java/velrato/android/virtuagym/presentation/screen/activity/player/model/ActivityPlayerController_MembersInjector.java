/*
 * Implements Dagger's MembersInjector for ActivityPlayerController, the hook Dagger calls to
 * populate injected members of an existing controller instance.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.model;

import dagger.MembersInjector;

public final class ActivityPlayerController_MembersInjector implements MembersInjector<ActivityPlayerController> {
  @Override
  public void injectMembers(ActivityPlayerController instance) {
    throw null;
  }
}
