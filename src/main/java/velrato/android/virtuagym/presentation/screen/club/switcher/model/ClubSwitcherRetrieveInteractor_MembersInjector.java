/*
 * Dagger members injector for ClubSwitcherRetrieveInteractor whose injectMembers throws a
 * NullPointerException for any instance it is given.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model;

import dagger.MembersInjector;

public final class ClubSwitcherRetrieveInteractor_MembersInjector implements MembersInjector<ClubSwitcherRetrieveInteractor> {
  @Override
  public void injectMembers(ClubSwitcherRetrieveInteractor instance) {
    throw new NullPointerException();
  }
}
