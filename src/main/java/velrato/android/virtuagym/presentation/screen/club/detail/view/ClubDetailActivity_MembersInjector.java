/*
 * Dagger MembersInjector for ClubDetailActivity whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view;

import dagger.MembersInjector;

public final class ClubDetailActivity_MembersInjector implements MembersInjector<ClubDetailActivity> {

    @Override
    public void injectMembers(ClubDetailActivity instance) {
        throw null;
    }
}
