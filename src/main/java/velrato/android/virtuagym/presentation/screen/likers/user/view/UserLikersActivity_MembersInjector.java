/*
 * Declares the Dagger MembersInjector for UserLikersActivity, the interface Dagger uses to inject
 * members into an activity instance that already exists.
 */
package velrato.android.virtuagym.presentation.screen.likers.user.view;

import dagger.MembersInjector;

public final class UserLikersActivity_MembersInjector implements MembersInjector<UserLikersActivity> {
    @Override
    public void injectMembers(UserLikersActivity instance) {
        throw null;
    }
}
