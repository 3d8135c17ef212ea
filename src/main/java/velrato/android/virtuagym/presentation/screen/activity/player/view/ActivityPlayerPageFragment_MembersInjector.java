/*
 * Implements Dagger's MembersInjector for ActivityPlayerPageFragment, the hook Dagger calls to
 * populate injected members of an existing fragment.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view;

import dagger.MembersInjector;

public final class ActivityPlayerPageFragment_MembersInjector implements MembersInjector<ActivityPlayerPageFragment> {
  @Override
  public void injectMembers(ActivityPlayerPageFragment instance) {
    throw null;
  }
}
