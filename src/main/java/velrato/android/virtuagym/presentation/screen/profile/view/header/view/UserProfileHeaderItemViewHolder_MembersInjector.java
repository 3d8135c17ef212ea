/*
 * Dagger members injector for UserProfileHeaderItemViewHolder; injectMembers casts the Object it
 * receives, so any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.view;

import dagger.MembersInjector;

public final class UserProfileHeaderItemViewHolder_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        UserProfileHeaderItemViewHolder holder = (UserProfileHeaderItemViewHolder) instance;
        throw null;
    }
}
