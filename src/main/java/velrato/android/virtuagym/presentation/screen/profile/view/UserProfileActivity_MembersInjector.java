/*
 * Dagger members injector for UserProfileActivity; injectMembers casts its Object argument, so
 * another type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.view;

import dagger.MembersInjector;

public final class UserProfileActivity_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileActivity activity = (UserProfileActivity) instance;
        throw null;
    }
}
