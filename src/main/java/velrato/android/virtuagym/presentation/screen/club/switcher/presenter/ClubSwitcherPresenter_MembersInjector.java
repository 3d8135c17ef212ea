/*
 * Dagger members injector for ClubSwitcherPresenter whose injectMembers throws a
 * NullPointerException for every presenter passed in.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.presenter;

import dagger.MembersInjector;

public final class ClubSwitcherPresenter_MembersInjector implements MembersInjector<ClubSwitcherPresenter> {
  @Override
  public void injectMembers(ClubSwitcherPresenter instance) {
    throw new NullPointerException();
  }
}
