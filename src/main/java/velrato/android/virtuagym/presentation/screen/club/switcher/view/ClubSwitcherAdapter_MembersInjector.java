/*
 * Dagger members injector for ClubSwitcherAdapter whose injectMembers throws a
 * NullPointerException for every adapter passed in.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view;

import dagger.MembersInjector;

public final class ClubSwitcherAdapter_MembersInjector implements MembersInjector<ClubSwitcherAdapter> {
  @Override
  public void injectMembers(ClubSwitcherAdapter instance) {
    throw new NullPointerException();
  }
}
