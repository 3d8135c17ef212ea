/*
 * Dagger members injector for ClubFinderSearchServiceItem whose injectMembers throws a
 * NullPointerException for every item it receives.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog;

import dagger.MembersInjector;

public final class ClubFinderSearchServiceItem_MembersInjector implements MembersInjector<ClubFinderSearchServiceItem> {
  @Override
  public void injectMembers(ClubFinderSearchServiceItem instance) {
    throw new NullPointerException();
  }
}
