/*
 * Dagger members injector for ClubSwitcherActivity whose injectMembers throws a
 * NullPointerException for every activity passed in.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.view;

import dagger.MembersInjector;

public final class ClubSwitcherActivity_MembersInjector implements MembersInjector<ClubSwitcherActivity> {
  @Override
  public void injectMembers(ClubSwitcherActivity instance) {
    throw new NullPointerException();
  }
}
