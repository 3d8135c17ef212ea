/*
 * Dagger MembersInjector for ClubLocationCard whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location;

import dagger.MembersInjector;

public final class ClubLocationCard_MembersInjector implements MembersInjector<ClubLocationCard> {

    @Override
    public void injectMembers(ClubLocationCard instance) {
        throw null;
    }
}
