/*
 * Dagger members injector for UserProfileFollowInteractor; injectMembers casts its Object
 * argument, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.model;

import dagger.MembersInjector;

public final class UserProfileFollowInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileFollowInteractor interactor = (UserProfileFollowInteractor) instance;
        throw null;
    }
}
