/*
 * Dagger members injector for UserProfilePresenter; injectMembers first casts the untyped instance
 * it receives to UserProfilePresenter.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter;

import dagger.MembersInjector;

public final class UserProfilePresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfilePresenter presenter = (UserProfilePresenter) instance;
        throw null;
    }
}
