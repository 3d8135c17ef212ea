/*
 * Dagger members injector for ClubFinderSearchServiceItemViewHolder whose injectMembers throws a
 * NullPointerException for any holder passed to it.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog;

import dagger.MembersInjector;

public final class ClubFinderSearchServiceItemViewHolder_MembersInjector implements MembersInjector<ClubFinderSearchServiceItemViewHolder> {
  @Override
  public void injectMembers(ClubFinderSearchServiceItemViewHolder instance) {
    throw new NullPointerException();
  }
}
