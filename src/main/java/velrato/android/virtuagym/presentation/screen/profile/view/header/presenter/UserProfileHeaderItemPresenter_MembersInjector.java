/*
 * Dagger members injector for UserProfileHeaderItemPresenter; injectMembers casts the Object it
 * receives, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter;

import dagger.MembersInjector;

public final class UserProfileHeaderItemPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileHeaderItemPresenter presenter = (UserProfileHeaderItemPresenter) instance;
        throw null;
    }
}
