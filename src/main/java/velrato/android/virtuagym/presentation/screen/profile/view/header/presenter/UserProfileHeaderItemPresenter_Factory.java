/*
 * Dagger factory for UserProfileHeaderItemPresenter; get builds the presenter through its
 * no-argument constructor on each call.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter;

import dagger.internal.Factory;

public final class UserProfileHeaderItemPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new UserProfileHeaderItemPresenter();
        throw null;
    }
}
