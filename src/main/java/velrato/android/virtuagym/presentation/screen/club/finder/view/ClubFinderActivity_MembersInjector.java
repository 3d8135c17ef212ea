/*
 * Dagger MembersInjector for ClubFinderActivity whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view;

import dagger.MembersInjector;

public final class ClubFinderActivity_MembersInjector implements MembersInjector<ClubFinderActivity> {

    @Override
    public void injectMembers(ClubFinderActivity instance) {
        throw null;
    }
}
