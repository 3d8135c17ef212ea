/*
 * Declares the Dagger MembersInjector for UserLikersPresenter, the interface Dagger uses to inject
 * members into an instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.likers.user.presenter;

import dagger.MembersInjector;

public final class UserLikersPresenter_MembersInjector implements MembersInjector<UserLikersPresenter> {
    @Override
    public void injectMembers(UserLikersPresenter instance) {
        throw null;
    }
}
