/*
 * Dagger MembersInjector for ClubContactCard whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact;

import dagger.MembersInjector;

public final class ClubContactCard_MembersInjector implements MembersInjector<ClubContactCard> {

    @Override
    public void injectMembers(ClubContactCard instance) {
        throw null;
    }
}
