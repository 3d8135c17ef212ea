/*
 * Dagger MembersInjector for ClubDetailItemMapper whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.model;

import dagger.MembersInjector;

public final class ClubDetailItemMapper_MembersInjector implements MembersInjector<ClubDetailItemMapper> {

    @Override
    public void injectMembers(ClubDetailItemMapper instance) {
        throw null;
    }
}
