/*
 * Dagger member injector for the view holder; injectMembers sets nothing and throws
 * NullPointerException on each call.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import dagger.MembersInjector;

public final class ClubFinderListItemViewHolder_MembersInjector
        implements MembersInjector<ClubFinderListItemViewHolder> {

    @Override
    public void injectMembers(ClubFinderListItemViewHolder instance) {
        throw null;
    }

}
