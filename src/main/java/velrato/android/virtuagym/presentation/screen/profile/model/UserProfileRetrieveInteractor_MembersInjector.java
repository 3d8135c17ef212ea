/*
 * Dagger members injector for UserProfileRetrieveInteractor; injectMembers casts its Object
 * argument, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.model;

import dagger.MembersInjector;

public final class UserProfileRetrieveInteractor_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileRetrieveInteractor interactor = (UserProfileRetrieveInteractor) instance;
        throw null;
    }
}
