/*
 * Implements Dagger's MembersInjector for ActivityPlayerActivity, the hook Dagger calls to
 * populate injected members of an existing activity.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view;

import dagger.MembersInjector;

public final class ActivityPlayerActivity_MembersInjector implements MembersInjector<ActivityPlayerActivity> {
  @Override
  public void injectMembers(ActivityPlayerActivity instance) {
    throw null;
  }
}
