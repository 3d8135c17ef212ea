/*
 * Dagger members injector for SearchUsersPresenter. The Object argument is cast to the presenter,
 * so passing anything else fails with ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.presenter;

import dagger.MembersInjector;

public final class SearchUsersPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        SearchUsersPresenter searchUsersPresenter = (SearchUsersPresenter) instance;
        throw null;
    }
}
