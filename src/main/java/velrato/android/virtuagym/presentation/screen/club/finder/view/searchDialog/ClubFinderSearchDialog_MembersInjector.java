/*
 * Dagger members injector for ClubFinderSearchDialog whose injectMembers throws a
 * NullPointerException for every instance it is given.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog;

import dagger.MembersInjector;

public final class ClubFinderSearchDialog_MembersInjector implements MembersInjector<ClubFinderSearchDialog> {
  @Override
  public void injectMembers(ClubFinderSearchDialog instance) {
    throw new NullPointerException();
  }
}
