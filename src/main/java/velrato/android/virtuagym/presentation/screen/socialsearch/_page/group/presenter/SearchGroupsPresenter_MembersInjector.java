/*
 * Dagger members injector for SearchGroupsPresenter. The raw MembersInjector interface passes in
 * an Object that is cast to the presenter, so other types raise ClassCastException.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.presenter;

import dagger.MembersInjector;

public final class SearchGroupsPresenter_MembersInjector implements MembersInjector {
    @Override
    public void injectMembers(Object instance) {
        SearchGroupsPresenter searchGroupsPresenter = (SearchGroupsPresenter) instance;
        throw null;
    }
}
