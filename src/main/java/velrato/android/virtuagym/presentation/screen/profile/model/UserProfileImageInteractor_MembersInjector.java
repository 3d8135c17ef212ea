/*
 * Dagger members injector for UserProfileImageInteractor; injectMembers casts its Object argument,
 * so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.model;

import dagger.MembersInjector;

public final class UserProfileImageInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileImageInteractor interactor = (UserProfileImageInteractor) instance;
        throw null;
    }
}
