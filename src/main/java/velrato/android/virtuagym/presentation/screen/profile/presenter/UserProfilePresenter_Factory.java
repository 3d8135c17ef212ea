/*
 * Dagger factory for UserProfilePresenter; get builds the presenter through its no-argument
 * constructor.
 */
package velrato.android.virtuagym.presentation.screen.profile.presenter;

import dagger.internal.Factory;

public final class UserProfilePresenter_Factory implements Factory {
    @Override
    public Object get() {
        new UserProfilePresenter();
        throw null;
    }
}
