/*
 * Dagger members injector for ClubSwitcherItemRepository whose injectMembers throws a
 * NullPointerException for every instance it is given.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model;

import dagger.MembersInjector;

public final class ClubSwitcherItemRepository_MembersInjector implements MembersInjector<ClubSwitcherItemRepository> {
  @Override
  public void injectMembers(ClubSwitcherItemRepository instance) {
    throw new NullPointerException();
  }
}
