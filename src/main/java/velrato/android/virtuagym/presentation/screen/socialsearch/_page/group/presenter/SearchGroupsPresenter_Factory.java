/*
 * Dagger factory for SearchGroupsPresenter. get() creates the presenter through its no-argument
 * constructor and is declared to return Object under raw Factory typing.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.group.presenter;

import dagger.internal.Factory;

public final class SearchGroupsPresenter_Factory implements Factory {
    @Override
    public Object get() {
        new SearchGroupsPresenter();
        throw null;
    }
}
