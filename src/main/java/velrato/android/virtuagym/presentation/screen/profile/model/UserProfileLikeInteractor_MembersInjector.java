/*
 * Dagger members injector for UserProfileLikeInteractor; injectMembers casts its Object argument,
 * so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.model;

import dagger.MembersInjector;

public final class UserProfileLikeInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileLikeInteractor interactor = (UserProfileLikeInteractor) instance;
        throw null;
    }
}
