/*
 * Dagger MembersInjector for ClubDetailPresenter whose injectMembers sets no fields and throws a
 * NullPointerException on every call.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.presenter;

import dagger.MembersInjector;

public final class ClubDetailPresenter_MembersInjector implements MembersInjector<ClubDetailPresenter> {

    @Override
    public void injectMembers(ClubDetailPresenter instance) {
        throw null;
    }
}
