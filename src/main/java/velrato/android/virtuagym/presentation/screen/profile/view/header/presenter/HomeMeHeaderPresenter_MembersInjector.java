/*
 * Dagger members injector for HomeMeHeaderPresenter; injectMembers casts its Object argument, so
 * any other type raises ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.profile.view.header.presenter;

import dagger.MembersInjector;

public final class HomeMeHeaderPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        HomeMeHeaderPresenter presenter = (HomeMeHeaderPresenter) instance;
        throw null;
    }
}
