/*
 * Dagger members injector for UserProfileHeaderView; injectMembers first casts the untyped
 * instance it receives to UserProfileHeaderView.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.view;

import dagger.MembersInjector;

public final class UserProfileHeaderView_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileHeaderView view = (UserProfileHeaderView) instance;
        throw null;
    }
}
