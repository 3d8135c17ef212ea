/*
 * Dagger MembersInjector for ClubNameHeader whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact;

import dagger.MembersInjector;

public final class ClubNameHeader_MembersInjector implements MembersInjector<ClubNameHeader> {

    @Override
    public void injectMembers(ClubNameHeader instance) {
        throw null;
    }
}
