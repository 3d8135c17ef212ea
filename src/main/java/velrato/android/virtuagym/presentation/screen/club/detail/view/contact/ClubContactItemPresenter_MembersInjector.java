/*
 * Dagger MembersInjector for ClubContactItemPresenter whose injectMembers sets no fields and ends
 * each call by throwing a NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact;

import dagger.MembersInjector;

public final class ClubContactItemPresenter_MembersInjector implements MembersInjector<ClubContactItemPresenter> {

    @Override
    public void injectMembers(ClubContactItemPresenter instance) {
        throw null;
    }
}
