/*
 * Dagger member injector for ClubFinderList; injectMembers sets nothing and throws
 * NullPointerException on each call.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import dagger.MembersInjector;

public final class ClubFinderList_MembersInjector
        implements MembersInjector<ClubFinderList> {

    @Override
    public void injectMembers(ClubFinderList instance) {
        throw null;
    }

}
